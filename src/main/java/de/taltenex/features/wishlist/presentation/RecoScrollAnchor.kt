/*
 * Mutable holder pairing the last seen wishlist with a viewport offset; both start as null.
 */
package de.taltenex.features.wishlist.presentation

import de.taltenex.features.wishlist.domain.model.Wishlist

internal class RecoScrollAnchor {
    var lastWishlist: Wishlist? = null
    var viewportOffset: Int? = null
}
