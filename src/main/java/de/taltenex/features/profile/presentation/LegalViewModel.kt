/*
 * Holds the legal screen's entries and merges them with the session's login state into one
 * ProfileState for the screen. Entries start as an empty list and grow only through appendData.
 * profileState recomputes whenever the session state or the entry list changes, and its upstream
 * stays collected for 5000 ms after the last subscriber leaves.
 */
package de.taltenex.features.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.features.profile.domain.model.ProfileWidget
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class LegalViewModel @Inject constructor(
    val trackingManager: TrackingManager,
    val sessionManager: SessionManager,
    val settingsConfiguration: SettingsConfiguration,
) : ViewModel() {

    private val _items = MutableStateFlow(buildItems())
    val items: StateFlow<List<ProfileWidget>> = _items.asStateFlow()

    /**
     * Logged-in users and guests see the items, and LOADING or FRESH_SESSION shows the loader. Any
     * other login state builds a state without items, with hasError true only for LOGIN_ERROR or
     * LOGIN_NOT_FOUND.
     */
    val profileState: StateFlow<ProfileState> =
        combine(sessionManager.profileState, _items) { sessionState, items ->
            when (sessionState.loginState) {
                SessionManager.LoginState.LOGGED_IN_USER, SessionManager.LoginState.LOGGED_IN_GUEST ->
                    ProfileState(isLoading = false, hasError = false, items = items)

                in listOf(
                    SessionManager.LoginState.LOADING, SessionManager.LoginState.FRESH_SESSION
                ),
                ->
                    ProfileState(isLoading = true)

                else ->
                    ProfileState(
                        hasError = sessionState.loginState in listOf(
                            SessionManager.LoginState.LOGIN_ERROR, SessionManager.LoginState.LOGIN_NOT_FOUND
                        )
                    )
            }
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ProfileState(true))

    private fun buildItems(): List<ProfileWidget> {
        return ArrayList()
    }

    fun appendData(entryAction: ProfileWidget) {
        // contains compares entries by equals, so appending an entry equal to one already listed
        // leaves the list unchanged; the same entry appended twice appears once.
        if (!_items.value.contains(entryAction)) {
            _items.update { it + entryAction }
        }
    }
}
