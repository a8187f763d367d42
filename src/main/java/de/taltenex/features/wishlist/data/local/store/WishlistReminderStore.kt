/*
 * Declares the reminder store contract; the shared-preferences store returns timestamps from
 * insert and pre-clear counts from deleteAll.
 */
package de.taltenex.features.wishlist.data.local.store

import de.taltenex.model.database.model.WishlistReminderData

/**
 * Local persistence for wishlist reminders.
 */
interface WishlistReminderStore {

    fun deleteAll(): Int
    fun getAll(): List<WishlistReminderData>
    fun insert(reminder: WishlistReminderData): Long
    fun replaceAll(reminders: List<WishlistReminderData>)
}
