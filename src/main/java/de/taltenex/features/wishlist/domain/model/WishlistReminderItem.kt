/*
 * Holds one reminder's trigger timestamp as a Long, with its title and body text.
 */
package de.taltenex.features.wishlist.domain.model

data class WishlistReminderItem(
  val triggerTimestamp: Long,
  val title: String,
  val text: String,
)
