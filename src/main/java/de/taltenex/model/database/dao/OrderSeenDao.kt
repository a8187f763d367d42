/*
 * Records which orders were seen with a timestamp, lists them, and prunes entries older than a
 * cutoff.
 */
package de.taltenex.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import de.taltenex.model.database.model.OrderSeenData
import io.reactivex.Maybe

@Dao
interface OrderSeenDao {

    /**
     * Uses Room's default ABORT strategy, so inserting an orderId that is already stored throws.
     */
    @Insert
    fun insert(order: OrderSeenData): Long

    @Query("DELETE FROM order_seen WHERE timestamp_from < :timestamp")
    fun removeOld(timestamp: Long)

    @Query("SELECT * FROM order_seen")
    fun get(): Maybe<List<OrderSeenData>>
}
