/*
 * Binds showGuestSessionWishlistWarning on a fixed fragment as a no-argument callback.
 */
package de.taltenex.view.fragments.profile

/* synthetic class */ internal class ShowGuestSessionWishlistWarningReference(private val receiver: ThemeWorldRefreshFragment): Function0<Unit> {
    public override fun invoke() {
      receiver.showGuestSessionWishlistWarning()
    }
  }
