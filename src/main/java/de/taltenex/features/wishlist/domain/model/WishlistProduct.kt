/*
 * Holds one wishlist entry: its variant and option ids, tracking and date-added strings, plus
 * optional hint text, product and alt text.
 */
package de.taltenex.features.wishlist.domain.model

import de.taltenex.features.product.domain.model.Product

data class WishlistProduct(
  val variantId: String,
  val optionId: String,
  val trackingInfo: String,
  val dateAdded: String,
  val hintText: String?,
  val product: Product?,
  val altText: String?,
)
