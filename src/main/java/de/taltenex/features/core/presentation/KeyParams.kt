/*
 * Holds a params string, empty by default and nullable, with an index and a scroll offset.
 */
package de.taltenex.features.core.presentation

internal data class KeyParams(
    val params: String? = "",
    val index: Int,
    val scrollOffset: Int,
)
