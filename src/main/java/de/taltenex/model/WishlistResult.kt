/*
 * Carries two nullable lists: strings to remove and wishlist item view models to show.
 */
package de.taltenex.model

import de.taltenex.view.viewmodels.WishlistItemVM

class WishlistResult {
    var wishlistItemsToBeRemoved: ArrayList<String>? = null
    var wishlistItemsToShow: ArrayList<WishlistItemVM>? = null
}
