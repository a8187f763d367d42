/*
 * Pairs an entry's old variant id with the new variant id replacing it.
 */
package de.taltenex.features.wishlist.domain.model

data class WishlistProductUpdate(
  val oldVariantId: String,
  val newVariantId: String,
)
