/*
 * Carries only a color's label, with no color value, image or stock data.
 */
package de.taltenex.features.product.domain.model

data class ProductColorTracking(
  val label: String,
)
