/*
 * Keeps seen-order records as one Gson-serialized JSON list in a shared preference, guarded by a
 * per-instance lock. Each public method takes the lock, loads the whole list, changes it in memory
 * and writes it back, so read-modify-write cycles on one instance do not interleave. A missing,
 * blank or unparseable value loads as an empty list.
 */
package de.taltenex.features.feed.data.local.store

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.taltenex.model.database.model.OrderSeenData
import de.taltenex.model.utils.SharedPrefManager
import java.lang.reflect.Type

class SharedPrefsOrderSeenStore(
    private val context: Context,
    private val gson: Gson = Gson()
) : OrderSeenStore {

    private val lock = Any()
    /**
     * Captures the generic List type so that Gson builds OrderSeenData elements from the JSON
     * array.
     */
    private val listType: Type = object : TypeToken<List<OrderSeenData>>() {}.type

    override fun getAll(): List<OrderSeenData> {
        return synchronized(lock) {
            loadOrdersUnlocked().sortedBy { it.timestampFrom }
        }
    }

    override fun insert(order: OrderSeenData): Long {
        synchronized(lock) {
            val items = loadOrdersUnlocked().toMutableList()
            // Drops any record with the same orderId first, so inserting id 7 twice leaves one
            // entry holding the later data.
            items.removeAll { it.orderId == order.orderId }
            items += order
            saveOrdersUnlocked(items)
        }
        return 1L
    }

    override fun removeOld(timestamp: Long) {
        synchronized(lock) {
            val items = loadOrdersUnlocked().toMutableList()
            // The cutoff is inclusive: with timestamp 100, records from 100 and earlier are
            // dropped, and the list is written back only if something was removed.
            val removed = items.removeAll { it.timestampFrom <= timestamp }
            if (removed) {
                saveOrdersUnlocked(items)
            }
        }
    }

    override fun replaceAll(orders: List<OrderSeenData>) {
        synchronized(lock) {
            saveOrdersUnlocked(orders)
        }
    }

    private fun loadOrdersUnlocked(): List<OrderSeenData> {
        val raw = SharedPrefManager.getStringFromPreferencesById(
            context,
            "ORDER_SEEN_JSON",
            null
        )
        if (raw.isNullOrBlank()) {
            return emptyList()
        }
        return try {
            gson.fromJson<List<OrderSeenData>>(raw, listType) ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    // An empty list is stored as null, clearing the preference
    private fun saveOrdersUnlocked(items: List<OrderSeenData>) {
        val value = if (items.isEmpty()) null else gson.toJson(items)
        SharedPrefManager.saveStringToPreferences(
            context,
            "ORDER_SEEN_JSON",
            value
        )
    }
}
