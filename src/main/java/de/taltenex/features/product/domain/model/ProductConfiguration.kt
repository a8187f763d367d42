/*
 * Bundles a product detail with its price, quantity, optional SKUs and labels, availability state
 * and price-fixing data.
 */
package de.taltenex.features.product.domain.model

import de.taltenex.features.product.common.ProductAvailability

/**
 * The class does not check that selectedSku lies within skus, which may be null.
 */
data class ProductConfiguration(
  val product: ProductDetail,
  val productName: String?,
  val productInfo: String?,
  val labels: List<ProductLabel>?,
  val price: ProductPrice,
  val quantity: Int,
  val selectedSku: Int,
  val skus: List<ProductSku>?,
  val hasSizes: Boolean,
  val state: ProductAvailability,
  val priceFixingAnnotation: String?,
  val hasPriceFixing: Boolean,
  val availableAsStartDate: String?,
)
