/*
 * Room access to feature_communication, keyed by item, which holds a per-item counter and a seen
 * flag. insertIfNotExists creates a row without touching an existing one, incrementCount raises
 * the counter in place, and the Flowable form streams the whole table.
 */
package de.taltenex.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.taltenex.model.database.model.FeatureCommunicationData
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface FeatureCommunicationDao {

    @Query("SELECT * FROM feature_communication WHERE item = :item")
    operator fun get(item: String): Maybe<FeatureCommunicationData>

    /**
     * REPLACE overwrites the item's row, if it has one, with the given counter and seen.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feature: FeatureCommunicationData): Long

    /**
     * On an existing item the insert is skipped, the row is left as it was and Room returns -1
     * instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIfNotExists(feature: FeatureCommunicationData): Long

    /**
     * Only changes an existing row; for an unknown id nothing is updated, so the row has to be
     * inserted first.
     */
    @Query("UPDATE feature_communication SET counter = counter + 1 WHERE item = :id")
    fun incrementCount(id: String)

    /**
     * The Flowable emits the full list again each time the table changes.
     */
    @Query("SELECT * FROM feature_communication")
    fun get(): Flowable<List<FeatureCommunicationData>>
}
