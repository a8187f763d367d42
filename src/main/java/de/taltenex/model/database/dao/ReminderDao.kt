/*
 * Room access to reminder rows keyed by uniqueId, each with a time window (timestamp_after to
 * timestamp_before) and a wasShown flag. Rows are inserted, updated or deleted one by one or all
 * together, and fetched by id, in full or by overlap with a time range.
 */
package de.taltenex.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.taltenex.model.database.model.ReminderData
import io.reactivex.Maybe

@Dao
interface ReminderDao {

    @Insert
    fun insert(reminder: ReminderData): Long

    /**
     * Matches on the primary key and returns how many rows changed, 0 when the uniqueId is
     * unknown.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(reminder: ReminderData): Int

    @Delete
    fun delete(reminderData: ReminderData): Int

    @Query("DELETE FROM reminder WHERE uniqueId = :uniqueId")
    fun delete(uniqueId:String): Int

    @Query("DELETE FROM reminder")
    fun delete(): Int

    @Query("SELECT * FROM reminder WHERE uniqueId = :uniqueId")
    fun get(uniqueId: String): Maybe<ReminderData>

    @Query("SELECT * FROM reminder")
    fun get(): Maybe<List<ReminderData>>

    /**
     * Selects reminders whose window overlaps the open range (start, end): start 10 and end 20
     * match a row with after 15 and before 30, because 10 < 30 and 20 > 15.
     */
    @Query("SELECT * FROM reminder WHERE :start < timestamp_before AND :end > timestamp_after")
    fun get(start: Long, end: Long): Maybe<List<ReminderData>>

    /**
     * Sets wasShown to 1 and returns 0 when no row has that uniqueId.
     */
    @Query("UPDATE reminder SET wasShown = 1 WHERE uniqueId = :uniqueId")
    fun updateShown(uniqueId: String): Int
}
