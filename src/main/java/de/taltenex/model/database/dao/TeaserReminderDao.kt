/*
 * Room data-access interface for teaser_reminder rows keyed by uniqueId. Writes run synchronously
 * and return row ids or counts. Reads are wrapped in RxJava Maybe, so callers must keep these
 * writes off the main thread.
 */
package de.taltenex.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import de.taltenex.model.database.model.TeaserReminderData
import io.reactivex.Maybe

@Dao
interface TeaserReminderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(reminder: TeaserReminderData): Long

    /**
     * Matches the existing row by primary key and returns the updated count; an absent row is not
     * inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(reminder: TeaserReminderData): Int

    /**
     * The Maybe completes without a value when no row has this uniqueId.
     */
    @Query("SELECT * FROM teaser_reminder WHERE uniqueId = :uniqueId")
    fun get(uniqueId: String): Maybe<TeaserReminderData>

    @Query("SELECT * FROM teaser_reminder ORDER BY timestamp_from ASC")
    fun get() : Maybe<List<TeaserReminderData>>

    /**
     * Filters on timestamp_from alone, with inclusive bounds; timestamp_until is not checked.
     */
    @Query("SELECT * FROM teaser_reminder WHERE timestamp_from BETWEEN :start and :end")
    fun get(start : Long, end : Long): Maybe<List<TeaserReminderData>>

    @Delete
    fun delete(reminderData: TeaserReminderData): Int

    @Query("DELETE FROM teaser_reminder WHERE uniqueId = :uniqueId")
    fun delete(uniqueId: String): Int

    /**
     * Clears the whole table.
     */
    @Query("DELETE FROM teaser_reminder")
    fun delete(): Int

    @Transaction
    @Query("UPDATE teaser_reminder SET shown = 1 WHERE uniqueId = :uniqueId")
    fun updateShown(uniqueId: String): Int
}
