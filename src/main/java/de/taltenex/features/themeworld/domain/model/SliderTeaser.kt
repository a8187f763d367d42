/*
 * Groups a list of ThemeWorldItem entries into one item, so these items can nest.
 */
package de.taltenex.features.themeworld.domain.model

data class SliderTeaser(
    val teaser: List<ThemeWorldItem>
) : ThemeWorldItem()
