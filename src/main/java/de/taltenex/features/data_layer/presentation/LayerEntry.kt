/*
 * Screen state for one event: time, date, navigation flags, rows and filter visibility.
 */
package de.taltenex.features.data_layer.presentation

data class LayerEntry(
    val title: String = "",
    val subTitle: String = "",
    val hasNext: Boolean = false,
    val hasPrevious: Boolean = false,
    val items: List<LayerEntryItem> = emptyList(),
    val showFilter: Boolean = false
)
