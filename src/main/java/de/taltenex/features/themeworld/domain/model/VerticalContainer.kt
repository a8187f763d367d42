/*
 * Item holding two separate item lists, left and right, which may themselves contain containers.
 */
package de.taltenex.features.themeworld.domain.model

data class VerticalContainer(
    val left: List<ThemeWorldItem>,
    val right: List<ThemeWorldItem>,
) : ThemeWorldItem()
