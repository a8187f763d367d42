/*
 * Describes one color choice: its label, hex color, part number, a required image and an
 * out-of-stock flag.
 */
package de.taltenex.features.product.domain.model

import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.domain.model.Image

data class ProductColorContent(
  val label: String,
  val color: HexColor,
  val partNumber: String,
  val image: Image,
  val outOfStock: Boolean,
)
