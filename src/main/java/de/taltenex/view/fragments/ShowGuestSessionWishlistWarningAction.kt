/*
 * Shows the fragment's guest-session wishlist warning each time it is invoked.
 */
package de.taltenex.view.fragments

public class ShowGuestSessionWishlistWarningAction(
    private val fragment: ProductDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showGuestSessionWishlistWarning()
    }
}
