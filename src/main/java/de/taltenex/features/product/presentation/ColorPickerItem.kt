package de.taltenex.features.product.presentation

/**
 * Detail-list item carrying the color options and product name for a color picker.
 */
data class ColorPickerItem(
    val colors: List<ProductColorUi>,
    val productName: String
) : ProductDetailItem
