/*
 * Lists the six actions a WishlistState can carry: single-item and all-item changes, plus a
 * general error.
 */
package de.taltenex.features.wishlist.domain.model

enum class WishlistStateActions {
  INSERT,
  UPDATE,
  REMOVE,
  REMOVE_ALL,
  UPDATE_ALL,
  GENERAL_ERROR,
}
