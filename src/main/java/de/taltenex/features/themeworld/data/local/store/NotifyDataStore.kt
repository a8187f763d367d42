/*
 * Declares suspending storage operations for notification entries, which callers address by link
 * type and link target, or by link target alone, and which can be marked as shown, deleted or
 * replaced in bulk.
 */
package de.taltenex.features.themeworld.data.local.store

import de.taltenex.features.themeworld.data.local.entity.NotifyDataEntity

interface NotifyDataStore {
    suspend fun getAllCurrentActiveNotifyData(startOfToday: Long, endOfToday: Long): List<NotifyDataEntity>
    suspend fun getAllNotifyData(): List<NotifyDataEntity>
    suspend fun insertNotifyData(notifyData: NotifyDataEntity): Long
    suspend fun deleteNotifyData(linkType: String, linkTarget: String): Int
    suspend fun markAsShown(linkType: String, linkTarget: String): Int
    suspend fun getNotifyDataByLinkTarget(linkTarget: String): NotifyDataEntity?
    suspend fun deleteAllShownNotifyData(): Int
    suspend fun replaceAll(notifyData: List<NotifyDataEntity>)
}
