/*
 * Keeps one nullable path per (source, id) pair in the tracking table. Inserts replace any
 * existing row for the pair, and rows are read per source or per pair. updateId re-keys a row to a
 * new id while keeping its path.
 */
package de.taltenex.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.taltenex.model.database.model.TrackingData
import io.reactivex.Maybe

@Dao
interface TrackingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(trackingData: TrackingData)

    @Update
    fun update(trackingData: TrackingData)

    @Delete
    fun delete(trackingData: TrackingData): Int

    @Query("DELETE FROM tracking where source = :source and id = :id")
    fun delete(source: String, id:String): Int

    @Query("SELECT * FROM tracking WHERE source = :source")
    fun get(source: String): Maybe<List<TrackingData>>

    /**
     * The Maybe completes empty when the pair has no row.
     */
    @Query("SELECT * FROM tracking WHERE source = :source AND id = :id")
    fun get(source: String, id: String): Maybe<TrackingData>

    /**
     * A newId already used under the same source breaks the primary key, so SQLite rejects the
     * update.
     */
    @Query("UPDATE tracking SET id = :newId WHERE source = :source AND id = :oldId")
    fun updateId(source: String, oldId:String, newId:String)
}
