/*
 * Contract for persisting seen-order records: read all, upsert one, purge by timestamp, or
 * overwrite the whole set.
 */
package de.taltenex.features.feed.data.local.store

import de.taltenex.model.database.model.OrderSeenData

interface OrderSeenStore {
    fun getAll(): List<OrderSeenData>
    fun insert(order: OrderSeenData): Long
    fun removeOld(timestamp: Long)
    fun replaceAll(orders: List<OrderSeenData>)
}
