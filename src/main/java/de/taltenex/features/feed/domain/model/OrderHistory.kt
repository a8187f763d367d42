/*
 * Feed entry for order history, holding open and seen flags that default to false and
 * OrderDetailEntry rows that default to an empty list.
 */
package de.taltenex.features.feed.domain.model

import de.taltenex.features.order_status.domain.model.OrderDetailEntry
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

data class OrderHistory(
    val isOpen: Boolean = false,
    val orderDisplayEntries: List<OrderDetailEntry> = emptyList(),
    val isSeen: Boolean = false,
) : ThemeWorldItem()
