/*
 * Room data-access interface for the notify_data table, whose rows carry a hasShown flag that
 * links its methods together. Rows are inserted, then read as all unshown rows or unshown rows due
 * in a time window. They are flagged through markAsShown and later purged by
 * deleteAllShownNotifyData.
 */
package de.taltenex.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.taltenex.features.themeworld.data.local.entity.NotifyDataEntity

@Dao
interface NotifyDataDao {

    /**
     * REPLACE deletes any row clashing on a key before inserting, and the returned Long is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotifyData(notifyData: NotifyDataEntity): Long

    @Query("SELECT * FROM notify_data WHERE linkTarget = :linkTarget")
    suspend fun getNotifyDataByLinkTarget(linkTarget: String): NotifyDataEntity? // Kann null sein, wenn nicht gefunden

    @Query("SELECT * FROM notify_data WHERE hasShown = 0")
    suspend fun getAllNotifyData(): List<NotifyDataEntity>

    /**
     * BETWEEN includes both ends, so with start 0 and end 100 a triggerDate of 100 still matches.
     */
    @Query("SELECT * FROM notify_data WHERE hasShown = 0 AND triggerDate BETWEEN :startOfToday AND :endOfToday")
    suspend fun getAllCurrentActiveNotifyData(
        startOfToday: Long,
        endOfToday: Long
    ): List<NotifyDataEntity>

    /**
     * Returns the number of deleted rows, which is 0 when nothing matches.
     */
    @Transaction
    @Query("DELETE FROM notify_data WHERE linkType = :linkType AND linkTarget = :linkTarget")
    suspend fun deleteNotifyData(linkType: String, linkTarget: String): Int

    @Transaction
    @Query("UPDATE notify_data SET hasShown = 1 WHERE linkType = :linkType AND linkTarget = :linkTarget")
    suspend fun markAsShown(linkType: String, linkTarget: String): Int

    /**
     * Only removes rows that markAsShown has already flagged.
     */
    @Transaction
    @Query("DELETE FROM notify_data WHERE hasShown = 1")
    suspend fun deleteAllShownNotifyData(): Int
}
