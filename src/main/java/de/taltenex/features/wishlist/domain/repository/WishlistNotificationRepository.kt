/*
 * Declares one operation that refreshes a notification from a given wishlist reminder.
 */
package de.taltenex.features.wishlist.domain.repository

import de.taltenex.features.wishlist.domain.model.WishlistReminder

interface WishlistNotificationRepository {
    fun refreshNotification(reminder: WishlistReminder)
}
