/*
 * Room data-access interface for wishlist_reminder_bff: insert replaces conflicting rows, reads
 * return everything oldest timestamp first, and delete empties the table and returns the count.
 */
package de.taltenex.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.taltenex.model.database.model.WishlistReminderData
import io.reactivex.Maybe

@Dao
interface WishlistReminderBFFDao {

    @Query("SELECT * FROM wishlist_reminder_bff ORDER BY timestamp ASC")
    fun get() : Maybe<List<WishlistReminderData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(reminder: WishlistReminderData): Long

    @Query("DELETE FROM wishlist_reminder_bff")
    fun delete(): Int
}
