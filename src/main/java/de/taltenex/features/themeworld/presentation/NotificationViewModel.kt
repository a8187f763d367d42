/*
 * Connects NotificationRepository with the shared ReminderManager singleton. On creation it starts
 * collecting the repository's active notify data for the lifetime of viewModelScope and hands each
 * successful payload to ReminderManager. The public methods first check or update ReminderManager,
 * then launch the matching repository call in viewModelScope. The caller's callbacks are passed
 * straight through, so the repository reports success or failure.
 */
package de.taltenex.features.themeworld.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.themeworld.domain.model.NotifyData
import de.taltenex.features.themeworld.domain.repository.NotificationRepository
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.singletons.ReminderManager
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val notificationRepository: NotificationRepository,
) : ViewModel() {

    init {
        // The collection starts in init, so it is running before any public method can be called.
        viewModelScope.launch {
            notificationRepository.getActiveNotifyData()
                // Map failures to an error resource carrying the HTTP code, or -1 if unknown
                .catch { throwable ->
                    val code = when (throwable) {
                        is RetrofitException -> throwable.code
                        is HttpException -> throwable.code()
                        else -> -1
                    }
                    // collect below only acts on Resource.Success, so this error resource reaches
                    // it and is ignored there.
                    emit(Resource.Error(code, throwable.message.toString()))
                }
                .collect { result ->
                    if (result is Resource.Success) {
                        // A Success whose data is null is skipped.
                        result.data?.let { ReminderManager.onReceiveNotifyData(it) }
                    }
                }
        }
    }

    fun findNotificationData(id: String, onSuccess: () -> Unit, onError: () -> Unit) {
        // If the id is already enabled locally, onSuccess runs immediately on the calling thread
        // with no repository lookup, and onError can never fire on this path.
        if (ReminderManager.isNotifyEnabled(id)) {
            onSuccess.invoke()
        } else {
            viewModelScope.launch {
                notificationRepository.getNotifyDataByLinkTarget(
                    linkTarget = id,
                    onSuccess = onSuccess,
                    onError = onError
                )
            }
        }
    }

    fun insertNotifyData(notifyData: NotifyData, onSuccess: () -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            // ReminderManager is updated before the repository call starts and whatever its
            // outcome, so the local state changes even when onError is later invoked.
            ReminderManager.addNotifyData(notifyData)
            notificationRepository.addNotifyData(
                notifyData = notifyData,
                onSuccess = onSuccess,
                onError = onError,
            )

        }
    }

    fun removeNotifyData(notifyData: NotifyData, onSuccess: () -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            // As in insertNotifyData, the local removal happens first and does not depend on
            // whether deleteNotifyData succeeds.
            ReminderManager.removeNotifyData(notifyData)
            notificationRepository.deleteNotifyData(
                notifyData = notifyData,
                onSuccess = onSuccess,
                onError = onError,
            )
        }
    }
}
