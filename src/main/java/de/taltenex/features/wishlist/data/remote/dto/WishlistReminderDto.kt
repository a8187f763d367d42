/*
 * Wraps a list of reminder entries in the reminder field.
 */
package de.taltenex.features.wishlist.data.remote.dto

data class WishlistReminderDto(
    val reminder: List<WishlistReminderItemDto>
)
