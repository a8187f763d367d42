/*
 * Holds two item lists, top and bottom, and is itself an item, so containers can nest.
 */
package de.taltenex.features.themeworld.domain.model

data class HorizontalContainer(
    val top: List<ThemeWorldItem>,
    val bottom: List<ThemeWorldItem>
) : ThemeWorldItem()
