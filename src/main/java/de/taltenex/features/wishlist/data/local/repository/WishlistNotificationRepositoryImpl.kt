package de.taltenex.features.wishlist.data.local.repository

import de.taltenex.features.wishlist.data.local.service.WishlistReminderService
import de.taltenex.features.wishlist.domain.model.WishlistReminder
import de.taltenex.features.wishlist.domain.repository.WishlistNotificationRepository

/**
 * Hands the reminder's items to the reminder service, which stores them and sets their alarms. A
 * reminder without a list leaves the scheduled notifications as they are.
 */
class WishlistNotificationRepositoryImpl(
    private val wishlistReminderService: WishlistReminderService,
) : WishlistNotificationRepository {
    override fun refreshNotification(reminder: WishlistReminder) {
        wishlistReminderService.refreshReminder(reminder.reminder)
    }
}
