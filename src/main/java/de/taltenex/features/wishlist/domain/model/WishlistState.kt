/*
 * The defaults describe a loading state with no current position, zero available products and no
 * pending action.
 */
package de.taltenex.features.wishlist.domain.model

data class WishlistState(
  val isLoading: Boolean = true,
  val currentPosition: Int? = null,
  val numberOfAvailableProducts: Int = 0,
  val action: WishlistStateActions? = null,
)
