/*
 * Holds the login form's email and password in one state flow, validates fields one at a time or
 * all together, and starts a session login once both pass. Edits clear a field's error,
 * validateField sets or clears it, and submit marks the form as submitting so repeated calls
 * return early until onLoginFailed resets the flag. The callback passed to the session login loads
 * the user profile in the view model's coroutine scope.
 */
package de.taltenex.features.authentication.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.taltenex.features.core.domain.data.model.FormComponentType
import de.taltenex.features.core.domain.data.model.FormField
import de.taltenex.features.core.domain.data.model.FormKeyboardType
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.features.customer.presentation.ContactFormViewModel.ContactFormFieldError
import de.taltenex.model.singletons.SessionManager

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val customerRepository: CustomerRepository
) : ViewModel() {

    data class LoginFormState(
        val email: String = "",
        val password: String = "",
        val fieldErrors: Map<String, ContactFormFieldError> = emptyMap(),
        val showFieldErrorMessages: Boolean = false,
        val isSubmitting: Boolean = false
    ) {
        /**
         * Maps a field id to its current text; any id other than the two field constants yields an
         * empty string.
         */
        fun valueOf(id: String): String = when (id) {
            FIELD_EMAIL -> email
            FIELD_PASSWORD -> password
            else -> ""
        }
    }

    private val _state = MutableStateFlow(LoginFormState())
    val state: StateFlow<LoginFormState> = _state.asStateFlow()

    /**
     * Unknown ids leave the state unchanged. Editing a known field drops its error without
     * revalidating, so a new error appears only after validateField or submit.
     */
    fun updateField(id: String, value: String) {
        _state.update { current ->
            when (id) {
                FIELD_EMAIL -> current.copy(email = value).clearFieldError(id)
                FIELD_PASSWORD -> current.copy(password = value).clearFieldError(id)
                else -> current
            }
        }
    }

    fun validateField(id: String) {
        _state.update { current ->
            val error = errorFor(current, id)
            // A valid field removes any earlier error; an invalid one adds or replaces the entry
            // under the same id.
            if (error == null) current.clearFieldError(id)
            else current.copy(fieldErrors = current.fieldErrors + (id to error))
        }
    }

    /** Validates all login fields and shows inline error messages; when all are valid, starts the login. */
    fun submit(): Boolean {
        val current = _state.value
        // Returns true while a login is already running, so a second tap does not start another
        // login.
        if (current.isSubmitting) return true
        // Keeps only failing fields; for example, a valid email with an empty password gives a
        // single entry keyed by FIELD_PASSWORD.
        val errors = FIELD_IDS.mapNotNull { id -> errorFor(current, id)?.let { id to it } }.toMap()
        if (errors.isNotEmpty()) {
            _state.update { it.copy(fieldErrors = errors, showFieldErrorMessages = true) }
            return false
        }
        _state.update { it.copy(fieldErrors = emptyMap(), showFieldErrorMessages = false, isSubmitting = true) }
        // The credentials come from the snapshot read before isSubmitting was set.
        sessionManager.login(current.email, current.password) {
            viewModelScope.launch {
                sessionManager.loadUserProfileData(false, customerRepository)
            }
        }
        return true
    }

    /** Resets the submitting state when a login attempt fails. */
    fun onLoginFailed() {
        // This is the only place in this class that sets isSubmitting back to false.
        _state.update { it.copy(isSubmitting = false) }
    }

    /**
     * Removing a key that is not present leaves the map unchanged.
     */
    private fun LoginFormState.clearFieldError(id: String) =
        copy(fieldErrors = fieldErrors - id)

    /**
     * The email check is delegated to validateEmailValue, while the password only has to be
     * non-empty.
     */
    private fun errorFor(state: LoginFormState, id: String): ContactFormFieldError? = when (id) {
        FIELD_EMAIL -> validateEmailValue(state.email)
        FIELD_PASSWORD ->
            if (state.password.isEmpty()) ContactFormFieldError("form_field_err_required", state.password)
            else null
        else -> null
    }

    companion object {
        /**
         * This id differs from the property name and serves as the key in fieldErrors and in the
         * form field definitions.
         */
        const val FIELD_EMAIL = "logonId"
        const val FIELD_PASSWORD = "password"
        private val FIELD_IDS = listOf(FIELD_EMAIL, FIELD_PASSWORD)

        /**
         * It is built with the same id, so edits and errors from this field map back to
         * FIELD_EMAIL.
         */
        val EMAIL_FIELD = emailFormField(FIELD_EMAIL)

        val PASSWORD_FIELD = FormField(
            FIELD_PASSWORD,
            FormComponentType.INPUT,
            FormKeyboardType.DEFAULT,
            "none",
            "form_input_password",
            null,
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            emptyList()
        )
    }
}
