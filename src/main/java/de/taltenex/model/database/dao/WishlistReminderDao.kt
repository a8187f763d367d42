/*
 * Room access to wishlist_reminder rows keyed by uniqueId with a timestamp, title and text. Rows
 * can be deleted by id, by list, by timestamp cutoff or all at once. Reads return one row by id,
 * all rows, rows inside or before a time, or just the timestamps.
 */
package de.taltenex.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.taltenex.model.database.model.WishlistReminderData
import io.reactivex.Maybe

@Dao
interface WishlistReminderDao {

    /**
     * Default ABORT strategy: inserting an existing uniqueId throws rather than replacing the row.
     */
    @Insert
    fun insert(reminder: WishlistReminderData): Long

    /**
     * Matches rows by uniqueId and returns the number updated, 0 if the reminder is not stored.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(reminder: WishlistReminderData): Int

    @Delete
    fun delete(reminderData: WishlistReminderData): Int

    @Query("DELETE FROM wishlist_reminder WHERE uniqueId = :uniqueId")
    fun delete(uniqueId: String): Int

    /**
     * Strictly older than the cutoff: a row whose timestamp equals it stays.
     */
    @Query("DELETE FROM wishlist_reminder WHERE timestamp < :timestamp")
    fun delete(timestamp: Long): Int

    @Query("DELETE FROM wishlist_reminder")
    fun delete(): Int

    /**
     * Deletes each given reminder by its primary key and returns how many rows were actually
     * removed.
     */
    @Delete
    fun delete(reminders: List<WishlistReminderData>): Int

    @Query("SELECT * FROM wishlist_reminder WHERE uniqueId = :uniqueId")
    operator fun get(uniqueId: String): Maybe<WishlistReminderData>

    @Query("SELECT * FROM wishlist_reminder")
    fun get(): Maybe<List<WishlistReminderData>>

    /**
     * Both bounds are exclusive: start 10 and end 20 return timestamps 11 to 19 but not 10 or 20.
     */
    @Query("SELECT * FROM wishlist_reminder WHERE :start < timestamp AND :end > timestamp")
    operator fun get(start: Long, end: Long): Maybe<List<WishlistReminderData>>

    /**
     * Uses the same strict cutoff as delete(timestamp), so it returns exactly the rows that call
     * would remove.
     */
    @Query("SELECT * FROM wishlist_reminder WHERE timestamp < :timestamp")
    operator fun get(timestamp: Long): Maybe<List<WishlistReminderData>>

    /**
     * Returns only the timestamp column, one value per row, in no guaranteed order.
     */
    @Query("SELECT timestamp FROM wishlist_reminder")
    fun getTimestamp(): Maybe<List<Long>>

}
