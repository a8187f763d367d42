/*
 * Stores past search strings with a timestamp, returns the most recent ones, and deletes entries
 * older than a cutoff.
 */
package de.taltenex.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import de.taltenex.model.database.model.SearchData
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface SearchDao {

    /**
     * The Single runs the insert when subscribed and emits the row id; a searchString that is
     * already stored makes it fail, since it is the primary key.
     */
    @Insert
    fun insert(search: SearchData): Single<Long>

    @Query("DELETE FROM search WHERE timestamp < :timestamp")
    fun delete(timestamp: Long): Int

    /**
     * Newest first, so limit 5 yields the five latest searches.
     */
    @Query("SELECT * FROM search ORDER BY timestamp DESC LIMIT :limit")
    operator fun get(limit: Int): Maybe<List<SearchData>>
}
