/*
 * Contract for storing and reading NotifyData; reads return Resource flows, while writes and
 * link-target lookup report their outcome through onSuccess and onError callbacks.
 */
package de.taltenex.features.themeworld.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.themeworld.domain.model.NotifyData
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    fun getActiveNotifyData(): Flow<Resource<List<NotifyData>>>
    suspend fun getNotifyDataByLinkTarget(linkTarget: String, onSuccess: () -> Unit, onError: () -> Unit)
    /**
     * Unlike getActiveNotifyData, this must be called from a coroutine before its flow is
     * available.
     */
    suspend fun getCurrentActiveNotifyData(): Flow<Resource<List<NotifyData>>>
    suspend fun deleteNotifyData(notifyData: NotifyData, onSuccess: () -> Unit, onError: () -> Unit)
    suspend fun addNotifyData(notifyData: NotifyData, onSuccess: () -> Unit, onError: () -> Unit)
    suspend fun markAsShown(notifyData: NotifyData)
    suspend fun deleteAllShown()
}
