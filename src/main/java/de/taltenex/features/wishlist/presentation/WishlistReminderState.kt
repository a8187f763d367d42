/*
 * Immutable state holding the wishlist reminder items, which default to an empty list.
 */
package de.taltenex.features.wishlist.presentation

import de.taltenex.features.wishlist.domain.model.WishlistReminderItem

data class WishlistReminderState(
    val items: List<WishlistReminderItem> = emptyList()
)
