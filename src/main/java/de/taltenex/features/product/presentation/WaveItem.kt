/*
 * A product detail list entry whose color is a packed ARGB integer.
 */
package de.taltenex.features.product.presentation

import androidx.annotation.ColorInt

data class WaveItem(
    @ColorInt val color: Int
) : ProductDetailItem
