/*
 * One reminder entry with a raw string trigger date, a title and body text.
 */
package de.taltenex.features.wishlist.data.remote.dto

data class WishlistReminderItemDto(
    val triggerDate: String,
    val title: String,
    val text: String
)
