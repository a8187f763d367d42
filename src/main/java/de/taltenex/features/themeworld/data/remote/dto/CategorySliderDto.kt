/*
 * Wraps category items as one non-null list for a slider.
 */
package de.taltenex.features.themeworld.data.remote.dto

data class CategorySliderDto(
    val categories: List<CategorySliderItemDto>
)
