/*
 * Holds the help page's list of link entries and derives the screen state by combining that list
 * with the session's login state. Entries are added through appendData, which skips any already
 * present. Every change to the list or to the login state produces a new ProfileState on
 * profileState. The locale is computed once, at construction, from the configured country code.
 */
package de.taltenex.features.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.taltenex.common.CommonLocale
import de.taltenex.features.profile.domain.model.ProfileEntryLinkAction
import de.taltenex.features.profile.domain.model.ProfileWidget
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingManager

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class HelpViewModel @Inject constructor(
    val trackingManager: TrackingManager,
        val sessionManager: SessionManager,
        private val settingsConfiguration: SettingsConfiguration,
    ): ViewModel() {

    val locale: Locale = CommonLocale.getLocaleFromRegionCode(settingsConfiguration.countryCode)

    private val _items : MutableStateFlow<List<ProfileWidget>> = MutableStateFlow(emptyList<ProfileWidget>())
    val items: StateFlow<List<ProfileWidget>> = _items.asStateFlow()


    /**
     * Only logged-in users and guests get the collected items. Upstream collection stays active
     * for 5 seconds after the last collector leaves, and new collectors start from a loading
     * state.
     */
    val profileState: StateFlow<ProfileState> = sessionManager.profileState.combine(_items) { sessionState, items ->
        if (sessionState.loginState == SessionManager.LoginState.LOGGED_IN_USER || sessionState.loginState == SessionManager.LoginState.LOGGED_IN_GUEST) {
            ProfileState(
                isLoading = false,
                hasError = false,
                items,
            )
        } else {
            // No items are passed here, and the flags come from fixed lists: loading only for
            // LOADING or FRESH_SESSION, error only for LOGIN_ERROR or LOGIN_NOT_FOUND. Any other
            // login state sets neither flag.
            ProfileState(
                isLoading = listOf(
                    SessionManager.LoginState.LOADING,
                    SessionManager.LoginState.FRESH_SESSION
                ).contains(sessionState.loginState),
                hasError = listOf(
                    SessionManager.LoginState.LOGIN_ERROR,
                    SessionManager.LoginState.LOGIN_NOT_FOUND
                ).contains(sessionState.loginState)
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started =  SharingStarted.WhileSubscribed(5_000),
        initialValue = ProfileState(
            isLoading = true
        )
    )


    fun appendData(entryAction: ProfileEntryLinkAction) {
        // Duplicates are found by equals, so appending an equal entry a second time leaves the
        // list unchanged.
        if (_items.value.none { it == entryAction }) {
            _items.update {
                // A new list is built instead of mutating the current one, so the emitted value
                // differs from the previous one and collectors are notified.
                val workedCopy = it.toMutableList()
                workedCopy.add(entryAction)
                workedCopy
            }
        }
    }


}
