/*
 * A product detail list entry that reserves vertical space of the given height.
 */
package de.taltenex.features.product.presentation

import androidx.compose.ui.unit.Dp

data class SpacerItem(
    val height: Dp
) : ProductDetailItem
