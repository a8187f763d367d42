/*
 * Shows an OrderHistory feed item through OrderWidget, passing events on unchanged; any other
 * ThemeWorldItem renders nothing.
 */
package de.taltenex.features.feed.presentation

import androidx.compose.runtime.Composable

import de.taltenex.features.core.presentation.Event
import de.taltenex.features.feed.domain.model.OrderHistory
import de.taltenex.features.order_status.presentation.OrderWidget
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem

@Composable
fun OrderHistoryWidget(themeWorldItem: ThemeWorldItem, onEvent: (Event) -> Unit) {
    if (themeWorldItem !is OrderHistory) return
    OrderWidget(themeWorldItem, onEvent)
}
