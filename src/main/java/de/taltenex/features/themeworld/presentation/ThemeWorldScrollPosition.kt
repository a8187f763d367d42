/*
 * Stores a scroll position as an item index plus an offset, both starting at zero.
 */
package de.taltenex.features.themeworld.presentation

data class ThemeWorldScrollPosition(
    val index: Int = 0,
    val offset: Int = 0
)
