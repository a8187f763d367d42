/*
 * Turns a domain ProductColorContent into the flat values a colour picker needs, with the
 * selection flag supplied by the caller.
 */
package de.taltenex.features.product.presentation

import androidx.annotation.ColorInt
import androidx.compose.ui.graphics.toArgb
import de.taltenex.features.common.ext.toIntColor
import de.taltenex.features.product.domain.model.ProductColorContent
import de.taltenex.presentation.theme.taltenexWhite

data class ProductColorUi(
  val imageUrl: String,
  @ColorInt val colorInt: Int,
  val partNumber: String,
  val outOfStock: Boolean,
  val selected: Boolean,
  val colorLabel: String,
) {
  companion object {
    fun from(
      color: ProductColorContent,
      selected: Boolean,
    ): ProductColorUi = ProductColorUi(
      imageUrl = color.image.src,
      colorInt = color.color.toIntColor() ?: taltenexWhite.toArgb(),
      partNumber = color.partNumber,
      outOfStock = color.outOfStock,
      selected = selected,
      colorLabel = color.label,
    )
  }
}
