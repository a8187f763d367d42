/*
 * ThemeWorldItem holding a list of CategorySliderItem entries, which may be empty.
 */
package de.taltenex.features.themeworld.domain.model

data class CategorySlider(
    val categories: List<CategorySliderItem>
) : ThemeWorldItem()
