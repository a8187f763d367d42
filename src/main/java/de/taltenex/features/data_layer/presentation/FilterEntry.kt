/*
 * One filter option: a title compared with env_type, plus selection.
 */
package de.taltenex.features.data_layer.presentation

data class FilterEntry(
    val title: String,
    val selected: Boolean = false
)
