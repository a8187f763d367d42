/*
 * Implements WishlistNotificationRepository, which takes a WishlistReminder through
 * refreshNotification; the class holds no state and needs no constructor arguments.
 */
package de.taltenex.features.wishlist.data.local.repository

import de.taltenex.features.wishlist.domain.model.WishlistReminder
import de.taltenex.features.wishlist.domain.repository.WishlistNotificationRepository

class WishlistNotificationRepositoryImpl : WishlistNotificationRepository {
    override fun refreshNotification(reminder: WishlistReminder) {
        TODO("Not yet implemented")
    }
}
