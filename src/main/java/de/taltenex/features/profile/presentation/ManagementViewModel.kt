/*
 * Mirrors the session's profile into screen state for the management screen. On construction it
 * starts a collector in viewModelScope that copies each profile emission's full name and display
 * id into a private MutableStateFlow, which the UI reads through the read-only state.
 */
package de.taltenex.features.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.model.singletons.SessionManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ManagementViewModel @Inject constructor(
    val sessionManager: SessionManager
) : ViewModel() {

    private val _state = MutableStateFlow(ManagementState())
    val state: StateFlow<ManagementState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, and a null customerData yields a
            // null customerNumber.
            sessionManager.profileState.collect { profile ->
                _state.update {
                    it.copy(
                        customerName = profile.fullName,
                        customerNumber = profile.customerData?.displayId
                    )
                }
            }
        }
    }
}
