/*
 * Drives the account deletion screen. The typed password is compared with the locally stored one,
 * and only on a match is the account deactivated on the server. All progress is published as one
 * immutable AccountDeletionState through state. The UI calls onPasswordChange, then
 * onConfirmDeletion, and calls onGenericErrorShown once it has shown the error.
 */
package de.taltenex.features.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.customer.presentation.ContactFormViewModel
import de.taltenex.model.singletons.SessionManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AccountDeletionViewModel @Inject constructor(
    private val taltenexApi: TaltenexApi,
    private val customerLoginDataRepository: CustomerLoginDataRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val _state = MutableStateFlow(AccountDeletionState())
    val state: StateFlow<AccountDeletionState> = _state.asStateFlow()

    fun onPasswordChange(value: String) {
        // Typing clears any earlier mismatch error, so the error does not stay on screen while the
        // password is corrected.
        _state.update { it.copy(password = value, passwordError = null) }
    }

    fun onConfirmDeletion() {
        val currentState = _state.value
        // Repeat taps are ignored while a request is in flight, so deactivateAccount is not sent
        // twice.
        if (currentState.isLoading) return

        val storedPassword = customerLoginDataRepository.getUserPassword()

        // A missing stored password counts as a mismatch, so deletion is refused and never
        // attempted.
        if (storedPassword == null || currentState.password != storedPassword) {
            _state.update {
                it.copy(passwordError = ContactFormViewModel.ContactFormFieldError(PASSWORD_MISMATCH_KEY, ""))
            }
            return
        }

        _state.update { it.copy(isLoading = true, passwordError = null) }

        viewModelScope.launch {
            val success = try {
                val response = taltenexApi.deactivateAccount()
                // Only status 200 counts as success. A null response or any other code, such as
                // 204, leads to the generic error.
                response?.code() == HTTP_OK
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            if (success) {
                // logout is called before isDeleted is set, so the UI sees the deleted state only
                // after the session has been ended.
                sessionManager.logout()
                _state.update { it.copy(isLoading = false, isDeleted = true) }
            } else {
                _state.update {
                    it.copy(isLoading = false, genericError = true)
                }
            }
        }
    }

    fun onGenericErrorShown() {
        _state.update { it.copy(genericError = false) }
    }

    companion object {
        private const val HTTP_OK = 200
        private const val PASSWORD_MISMATCH_KEY = "form_field_err_logonpassword_not_match_front"
    }
}
