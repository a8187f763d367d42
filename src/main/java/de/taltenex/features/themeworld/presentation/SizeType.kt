/*
 * Lists the five sizing modes passed with a width and height to the media widgets.
 */
package de.taltenex.features.themeworld.presentation

enum class SizeType {
    CALCULATE_WITH_RATIO,
    ONE_PRODUCT_HEIGHT,
    DOUBLE_PRODUCT_HEIGHT,
    TEASER_GRID,
    FILL_WIDTH
}
