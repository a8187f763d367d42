/*
 * Wraps a list of order history entries so it can serve as a ThemeWorldItem.
 */
package de.taltenex.features.order_status.domain.model

import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

data class OrderHistory (
    val orderEntries: List<OrderHistoryEntry>,
) : ThemeWorldItem()
