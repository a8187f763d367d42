/*
 * Pairs a product image's identifying key and URL with its bounds as a Compose Rect.
 */
package de.taltenex.features.product.presentation

import androidx.compose.ui.geometry.Rect

data class ZoomedProductImage(
    val key: Any,
    val url: String,
    val bounds: Rect
)
