/*
 * Persists wishlist reminders as one JSON array string in shared preferences under a single key.
 * Each public method holds the same lock while it reads, changes and rewrites the whole list, so
 * concurrent calls on one instance do not lose each other's updates. The timestamp serves as each
 * reminder's key.
 */
package de.taltenex.features.wishlist.data.local.store

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.taltenex.model.database.model.WishlistReminderData
import de.taltenex.model.utils.SharedPrefManager

class SharedPrefsWishlistReminderStore(
    private val context: Context,
    private val gson: Gson = Gson(),
) : WishlistReminderStore {

    private val lock = Any()
    private val listType = object : TypeToken<List<WishlistReminderData>>() {}.type

    private fun loadRemindersUnlocked(): List<WishlistReminderData> {
        val json = SharedPrefManager.getStringFromPreferencesById(
            context,
            "WISHLIST_REMINDER_BFF_JSON",
            null
        )
        // A missing, blank or malformed value reads as an empty list instead of failing, and
        // orEmpty covers a stored JSON null.
        if (json.isNullOrBlank()) return emptyList()
        return try {
            gson.fromJson<List<WishlistReminderData>>(json, listType).orEmpty()
        } catch (_: Exception) {
            emptyList()
        }
    }

    // An empty list clears the stored value instead of writing "[]".
    private fun saveRemindersUnlocked(items: List<WishlistReminderData>) {
        val serialized = if (items.isEmpty()) null else gson.toJson(items)
        SharedPrefManager.saveStringToPreferences(
            context,
            "WISHLIST_REMINDER_BFF_JSON",
            serialized
        )
    }

    /**
     * Returns the count before clearing, or 0 when nothing was stored.
     */
    override fun deleteAll(): Int = synchronized(lock) {
        val previousCount = loadRemindersUnlocked().size
        saveRemindersUnlocked(emptyList())
        previousCount
    }

    override fun getAll(): List<WishlistReminderData> = synchronized(lock) {
        loadRemindersUnlocked().sortedBy { it.timestamp }
    }

    override fun insert(reminder: WishlistReminderData): Long = synchronized(lock) {
        val items = loadRemindersUnlocked().toMutableList()
        // A reminder with an existing timestamp replaces the old one, and that timestamp is
        // returned as its id.
        items.removeAll { it.timestamp == reminder.timestamp }
        items.add(reminder)
        saveRemindersUnlocked(items)
        reminder.timestamp
    }

    /**
     * Writes the list as given, with no dedup by timestamp; an empty list clears the key.
     */
    override fun replaceAll(reminders: List<WishlistReminderData>) = synchronized(lock) {
        saveRemindersUnlocked(reminders)
    }
}
