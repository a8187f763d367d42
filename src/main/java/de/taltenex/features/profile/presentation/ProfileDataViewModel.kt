/*
 * Holds the profile screen's data. It keeps a state flow with the profile-data links and the staff
 * flag, a widget list that callers append to or clear, and a combined profile state built from the
 * session's login state. When the session reports a logged-in guest or user, the combined flow
 * starts a link load and records the employee flag. Any other login state resets the load guard,
 * so the next login loads again. One boolean guard stops the link load from restarting until
 * logout or a retry resets it; links are also requested once at construction.
 */
package de.taltenex.features.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.features.profile.domain.model.ProfileWidget
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.singletons.SessionManager.LoginState
import de.taltenex.model.tracking.TrackingManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import retrofit2.HttpException

@HiltViewModel
class ProfileDataViewModel @Inject constructor(
    private val customerRepository: CustomerRepository,
    val trackingManager: TrackingManager,
    val sessionManager: SessionManager,
    val settingsConfiguration: SettingsConfiguration
) : ViewModel() {
    /**
     * Set to false when a load starts and never reset by the load finishing, so after a failed
     * load further loads stay blocked until noInternetRetry or a not-logged-in login state clears
     * it.
     */
    private var canLoadCustomerLinks = true

    private val _state = MutableStateFlow(ProfileDataState())
    val state: StateFlow<ProfileDataState> = _state.asStateFlow()

    private val _items = MutableStateFlow(buildItems())
    val items: StateFlow<List<ProfileWidget>> = _items.asStateFlow()

    /**
     * Combine emits on every change of either source, so appending or clearing items while logged
     * in runs the else branch again. The upstream only runs while collected, and it stays active
     * for 5 seconds after the last subscriber leaves.
     */
    val profileState: StateFlow<ProfileState> =
        combine(sessionManager.profileState, _items) { profileState, items ->
            if (profileState.loginState != LoginState.LOGGED_IN_GUEST &&
                profileState.loginState != LoginState.LOGGED_IN_USER
            ) {
                // Not logged in: allow the links to be loaded again after the next login
                canLoadCustomerLinks = true
                // Shows loading for LOADING and FRESH_SESSION, the error for LOGIN_ERROR
                // and LOGIN_NOT_FOUND, and neither for other states.
                ProfileState(
                    isLoading = listOf(LoginState.LOADING, LoginState.FRESH_SESSION)
                        .contains(profileState.loginState),
                    hasError = listOf(LoginState.LOGIN_ERROR, LoginState.LOGIN_NOT_FOUND)
                        .contains(profileState.loginState),
                    items = items
                )
            } else {
                // Runs on every logged-in emission, including item changes; the guard turns
                // repeats into no-ops.
                loadProfileDataLinks()
                // A null customerData counts as not an employee, so isStaffUser becomes false.
                setEmployee(profileState.customerData?.isEmployee == true)
                ProfileState(
                    isLoading = false,
                    hasError = false,
                    items = items
                )
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ProfileState(true)
        )

    init {
        loadProfileDataLinks()
    }

    private fun buildItems(): List<ProfileWidget> {
        return mutableListOf()
    }

    private fun loadProfileDataLinks() {
        if (!canLoadCustomerLinks) {
            return
        }
        canLoadCustomerLinks = false
        // Exceptions thrown by the repository flow become a Resource.Error carrying the HTTP
        // status from RetrofitException or HttpException, else -1. This way the onEach below
        // records the error instead of the launched collection failing.
        customerRepository.loadProfileDataLinks().catch {
            emit(
                Resource.Error(
                    when (it) {
                        is RetrofitException -> it.code
                        is HttpException -> it.code()
                        else -> -1
                    },
                    it.message.toString()
                )
            )
        }.onEach {
            // Success replaces the links, turning null data into an empty list, and clears both
            // flags. Error keeps the previous links and sets hasError. Any other Resource value
            // only sets isLoading.
            when (it) {
                is Resource.Success -> _state.update { state ->
                    state.copy(
                        links = it.data ?: listOf(),
                        isLoading = false,
                        hasError = false,
                    )
                }

                is Resource.Error -> _state.update { state ->
                    state.copy(
                        isLoading = false,
                        hasError = true,
                    )
                }

                else -> _state.update { state ->
                    state.copy(
                        isLoading = true,
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A widget equal to one already in the list is ignored. New widgets go to the end, so the list
     * keeps insertion order.
     */
    fun appendData(entryAction: ProfileWidget) {
        if (!_items.value.contains(entryAction)) {
            _items.update { list -> list + entryAction }
        }
    }

    fun clearData() {
        _items.update { _ -> listOf() }
    }

    /**
     * The guard is cleared first because it stays false after a failed load; without this,
     * loadProfileDataLinks would return at once.
     */
    fun noInternetRetry() {
        canLoadCustomerLinks = true
        loadProfileDataLinks()
    }

    /**
     * Copies only isStaffUser, leaving the links and the loading and error flags unchanged.
     */
    fun setEmployee(isStaffUser: Boolean) {
        _state.update { it.copy(isStaffUser = isStaffUser) }
    }
}
