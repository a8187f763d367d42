/*
 * Wraps a nullable list of reminder items, so "no list" stays distinct from an empty list.
 */
package de.taltenex.features.wishlist.domain.model

data class WishlistReminder(
  val reminder: List<WishlistReminderItem>?,
)
