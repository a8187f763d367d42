/*
 * Carries a key, a value and whether the value can be collapsed.
 */
package de.taltenex.features.data_layer.presentation

data class LayerEntryItem(
    val key: String,
    val value: String,
    val expandable: Boolean = false
)
