/*
 * Keeps one nullable category per (source, id) pair in tracking_category. Inserts replace any
 * existing row for the pair. Rows can be read per source or per pair, and updateId moves a
 * category from an old id to a new one under the same source.
 */
package de.taltenex.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import de.taltenex.model.database.model.TrackingCategoryData
import io.reactivex.Maybe

@Dao
interface TrackingCategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(trackingData: TrackingCategoryData)

    @Update
    fun update(trackingData: TrackingCategoryData)

    @Delete
    fun delete(trackingData: TrackingCategoryData): Int

    /**
     * Returns how many rows were removed, 0 or 1 since source and id form the primary key.
     */
    @Query("DELETE FROM tracking_category where source = :source and id = :id")
    fun delete(source: String, id:String): Int

    @Query("SELECT * FROM tracking_category WHERE source = :source")
    fun get(source: String): Maybe<List<TrackingCategoryData>>

    @Query("SELECT * FROM tracking_category WHERE source = :source AND id = :id")
    fun get(source: String, id: String): Maybe<TrackingCategoryData>

    /**
     * Keeps the category and changes only the key; if newId already exists for that source, SQLite
     * rejects the update on the primary key.
     */
    @Query("UPDATE tracking_category SET id = :newId WHERE source = :source AND id = :oldId")
    fun updateId(source: String, oldId:String, newId:String)
}
