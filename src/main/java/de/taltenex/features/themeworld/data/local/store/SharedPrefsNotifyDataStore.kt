/*
 * Keeps every notification entry as one JSON array in shared preferences, and each operation reads
 * or rewrites that array whole. Every public method holds the same lock and loads the list through
 * loadNotifyDataUnlocked. Changing methods then edit a copy in memory and write it back through
 * saveNotifyDataUnlocked. Delete and mark write only when something matched, while insert and
 * replaceAll always write. The load and save helpers take no lock themselves, so they must only
 * run inside a synchronized(lock) block.
 */
package de.taltenex.features.themeworld.data.local.store

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.taltenex.features.themeworld.data.local.entity.NotifyDataEntity
import de.taltenex.model.utils.SharedPrefManager

class SharedPrefsNotifyDataStore(
    private val context: Context,
    private val gson: Gson = Gson()
) : NotifyDataStore {
    /**
     * Serializes the load-modify-save cycles of this instance only; a second store instance would
     * have its own lock and could interleave writes.
     */
    private val lock = Any()
    /**
     * Captures the generic List element type so Gson builds NotifyDataEntity objects instead of
     * untyped maps.
     */
    private val listType = NotifyDataListType().type

    override suspend fun getAllCurrentActiveNotifyData(startOfToday: Long, endOfToday: Long): List<NotifyDataEntity> =
        synchronized(lock) {
            // The range is inclusive at both ends, so an entry whose triggerDate equals endOfToday
            // still counts as active.
            loadNotifyDataUnlocked().filter { current ->
                !current.hasShown &&
                    current.triggerDate in startOfToday..endOfToday
            }
        }

    override suspend fun getAllNotifyData(): List<NotifyDataEntity> =
        synchronized(lock) {
            // Entries already marked as shown are left out here too.
            loadNotifyDataUnlocked().filter { !it.hasShown }
        }

    override suspend fun insertNotifyData(notifyData: NotifyDataEntity): Long =
        synchronized(lock) {
            val current = loadNotifyDataUnlocked().toMutableList()
            // Removing any entry with the same linkType and linkTarget first makes insert act as a
            // replace, so each key pair appears at most once.
            current.removeAll { item ->
                item.linkType == notifyData.linkType &&
                    item.linkTarget == notifyData.linkTarget
            }
            // The max is taken after the removal. With remaining ids 3 and 7 and an incoming id of
            // 0, the new id is 8. With an empty list it is 1.
            val id = if (notifyData.id != 0) notifyData.id else (current.maxOfOrNull { it.id } ?: 0) + 1
            current.add(notifyData.copy(id = id))
            saveNotifyDataUnlocked(current)
            id.toLong()
        }

    override suspend fun deleteNotifyData(linkType: String, linkTarget: String): Int =
        synchronized(lock) {
            val current = loadNotifyDataUnlocked().toMutableList()
            val before = current.size
            current.removeAll { it.linkType == linkType && it.linkTarget == linkTarget }
            if (current.size != before) {
                saveNotifyDataUnlocked(current)
            }
            before - current.size
        }

    override suspend fun markAsShown(linkType: String, linkTarget: String): Int =
        synchronized(lock) {
            var updatedCount = 0
            val updated = loadNotifyDataUnlocked().toMutableList().map { entity ->
                if (entity.linkType == linkType && entity.linkTarget == linkTarget) {
                    updatedCount++
                    entity.copy(hasShown = true)
                } else {
                    entity
                }
            }
            if (updatedCount > 0) {
                saveNotifyDataUnlocked(updated)
            }
            updatedCount
        }

    override suspend fun getNotifyDataByLinkTarget(linkTarget: String): NotifyDataEntity? =
        synchronized(lock) {
            // Matches on linkTarget only and returns the first hit, which may be an entry already
            // shown.
            loadNotifyDataUnlocked().find { it.linkTarget == linkTarget }
        }

    override suspend fun deleteAllShownNotifyData(): Int =
        synchronized(lock) {
            val current = loadNotifyDataUnlocked().toMutableList()
            val before = current.size
            current.removeAll { it.hasShown }
            if (current.size != before) {
                saveNotifyDataUnlocked(current)
            }
            before - current.size
        }

    override suspend fun replaceAll(notifyData: List<NotifyDataEntity>) {
        synchronized(lock) {
            // Overwrites the stored list without merging; an empty list clears the stored value.
            saveNotifyDataUnlocked(notifyData)
        }
    }

    private fun loadNotifyDataUnlocked(): List<NotifyDataEntity> {
        val raw = SharedPrefManager.getStringFromPreferencesById(
            context,
            NOTIFY_DATA_JSON,
            null
        )
        // A missing or blank preference means no entries.
        if (raw.isNullOrBlank()) return emptyList()
        return try {
            // Malformed JSON yields an empty list, and the next save then overwrites the stored
            // text. orEmpty covers a null result from Gson.
            gson.fromJson<List<NotifyDataEntity>>(raw, listType).orEmpty()
        } catch (_: Exception) {
            emptyList()
        }
    }

    // An empty list clears the stored value instead of writing "[]".
    private fun saveNotifyDataUnlocked(items: List<NotifyDataEntity>) {
        SharedPrefManager.saveStringToPreferences(
            context,
            NOTIFY_DATA_JSON,
            if (items.isEmpty()) null else gson.toJson(items)
        )
    }

    /**
     * Subclassing TypeToken is what lets the element type survive erasure.
     */
    private class NotifyDataListType : TypeToken<List<NotifyDataEntity>>()

    private companion object {
        private const val NOTIFY_DATA_JSON = "NOTIFY_DATA_JSON"
    }
}
