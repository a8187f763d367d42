/*
 * Connects the domain NotificationRepository to NotifyDataStore and converts NotifyData to and
 * from store entities with the mapping extensions. Write methods report their outcome through
 * onSuccess or onError, chosen from what the store returns. Read methods return cold flows that
 * emit Loading and then Success with the mapped list. Records are found by the linkType and
 * linkTarget pair, not by an id.
 */
package de.taltenex.features.themeworld.data.local.repository

import de.taltenex.common.Resource
import de.taltenex.features.themeworld.data.local.toNotifyData
import de.taltenex.features.themeworld.data.local.toNotifyDataEntity
import de.taltenex.features.themeworld.data.local.store.NotifyDataStore
import de.taltenex.features.themeworld.domain.model.NotifyData
import de.taltenex.features.themeworld.domain.repository.NotificationRepository
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationRepositoryImpl(
    private val notificationStore : NotifyDataStore
) : NotificationRepository {
    override suspend fun addNotifyData(
        notifyData: NotifyData,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val notifyDataEntity = notifyData.toNotifyDataEntity()
        val id = notificationStore.insertNotifyData(notifyDataEntity)

        // An insert id of -1 means failure; any other id, including 0, counts as success.
        if(id == -1L) {
            onError()
        } else {
            onSuccess()
        }
    }

    override suspend fun deleteAllShown() {
        notificationStore.deleteAllShownNotifyData()
    }

    override suspend fun deleteNotifyData(
        notifyData : NotifyData,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val linkTarget = notifyData.linkTarget
        val linkType = notifyData.linkType
        // A count of 0 means no row matched the pair, which is reported through onError.
        val deletedRows = notificationStore.deleteNotifyData(linkType, linkTarget)

        if (deletedRows == 0) {
            onError()
        } else {
            onSuccess()
        }
    }

    override fun getActiveNotifyData(): Flow<Resource<List<NotifyData>>> =
        flow {
            // The store is read again each time the flow is collected, always after Loading.
            emit(Resource.Loading())

            val notifyData = notificationStore.getAllNotifyData().map {
                it.toNotifyData()
            }
            emit(Resource.Success(notifyData))
        }

    override suspend fun getCurrentActiveNotifyData(): Flow<Resource<List<NotifyData>>> =
        flow {
            emit(Resource.Loading())

            // Bounds of the current day in epoch millis, system time zone
            val start = ZonedDateTime.of(
                LocalDate.now(),
                LocalTime.MIDNIGHT,
                ZoneId.systemDefault()
            ).toInstant().toEpochMilli()

            // LocalTime.MAX is 23:59:59.999999999, and toEpochMilli truncates it to 23:59:59.999,
            // so on a 24-hour day end is start plus 86,399,999 ms.
            val end = ZonedDateTime.of(
                LocalDate.now(),
                LocalTime.MAX,
                ZoneId.systemDefault()
            ).toInstant().toEpochMilli()

            val notifyData = notificationStore.getAllCurrentActiveNotifyData(start, end).map {
                it.toNotifyData()
            }
            emit(Resource.Success(notifyData))
        }

    override suspend fun getNotifyDataByLinkTarget(
        linkTarget: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // onSuccess returns Unit, which is never null, so the elvis branch calls onError only when
        // the store returns null.
        notificationStore.getNotifyDataByLinkTarget(linkTarget)?.run {
            onSuccess()
        } ?: onError()
    }

    override suspend fun markAsShown(notifyData: NotifyData) {
        val linkTarget = notifyData.linkTarget
        val linkType = notifyData.linkType

        // The store's return value is discarded, so a pair with no matching record goes
        // unreported.
        notificationStore.markAsShown(linkType, linkTarget)
    }
}
