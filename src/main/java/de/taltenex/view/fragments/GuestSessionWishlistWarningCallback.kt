/*
 * Function object that makes the fragment show its guest-session wishlist warning.
 */
package de.taltenex.view.fragments

internal class GuestSessionWishlistWarningCallback(
  private val fragment: ProductDetailFragment
) : () -> Unit {
  override fun invoke() {
    fragment.showGuestSessionWishlistWarning()
  }
}
