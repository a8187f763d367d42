/*
 * Holds a label's text with optional background and text colors, each nullable.
 */
package de.taltenex.features.product.domain.model

import de.taltenex.features.common.domain.model.HexColor

data class ProductLabel(
  val text: String,
  val backgroundColor: HexColor?,
  val textColor: HexColor?,
)
