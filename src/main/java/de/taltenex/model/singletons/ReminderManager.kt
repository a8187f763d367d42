package de.taltenex.model.singletons

import androidx.compose.runtime.internal.StabilityInferred
import de.taltenex.features.themeworld.domain.model.NotifyData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Singleton Object to manage reminders for the Theme World feature.
 *
 * This object holds and manages the state of `NotifyData` which represents the reminders a user has set.
 * It uses a StateFlow to allow the UI to react to changes in the reminder list.
 *
 * @property themeWorldReminderState Holds the current state of the reminders.
 */
@StabilityInferred(parameters = 0)
object ReminderManager {

    /**
     * Source of truth for the Theme World Reminder State.
     */
    private val _themeWorldReminderState = MutableStateFlow(ThemeWorldReminderState())

    /**
     * Read-only Theme World Reminder State.
     */
    val themeWorldReminderState = _themeWorldReminderState.asStateFlow()

    /**
     * Appends without checking for an existing entry, so one linkTarget can appear more than once.
     */
    fun addNotifyData(notifyData: NotifyData) {
        _themeWorldReminderState.update {
            it.copy(
                notifyDataList = themeWorldReminderState.value.notifyDataList + notifyData,
            )
        }
    }

    /**
     * Matches by linkTarget only and removes every entry with it, including duplicates.
     */
    fun removeNotifyData(notifyData: NotifyData) {
        _themeWorldReminderState.update {
            it.copy(
                notifyDataList = themeWorldReminderState
                    .value.notifyDataList.filter { data ->
                        data.linkTarget != notifyData.linkTarget
                    },
            )
        }
    }

    /**
     * True when any entry has this linkTarget. Other fields are not compared.
     */
    fun isNotifyEnabled(linkTarget: String): Boolean {
        return themeWorldReminderState
            .value.notifyDataList.find { it.linkTarget == linkTarget } != null
    }

    /**
     * Replaces the whole list rather than merging with earlier additions.
     */
    fun onReceiveNotifyData(notifyDataList: List<NotifyData>) {
        _themeWorldReminderState.update { it.copy(notifyDataList = notifyDataList) }
    }
}
