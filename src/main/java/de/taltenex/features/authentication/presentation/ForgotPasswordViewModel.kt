/*
 * Runs the forgot-password form by keeping the email, its validation errors, a loading flag and
 * the request outcome in one StateFlow for the UI to observe. Edits and focus changes recompute
 * errors, and submit validates again before handing the email to forgotPassword. forgotPassword
 * calls the reset endpoint in viewModelScope. The outcome stays in result until onResultHandled
 * clears it or the email is edited.
 */
package de.taltenex.features.authentication.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.core.domain.data.model.FormField
import de.taltenex.features.customer.presentation.ContactFormViewModel
import de.taltenex.features.profile.domain.model.ForgotPasswordBodyDto
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val taltenexApi: TaltenexApi
) : ViewModel() {

    private val _state = MutableStateFlow(ForgotPasswordState())
    val state: StateFlow<ForgotPasswordState> = _state.asStateFlow()

    companion object {
        const val FIELD_EMAIL = "logonId"
        private const val HTTP_OK = 200

        val EMAIL_FIELD: FormField = emailFormField(FIELD_EMAIL)
    }

    /**
     * The result field is null while no outcome is pending, true after a 200 response, and false
     * after any other status code or an exception.
     */
    data class ForgotPasswordState(
        val email: String = "",
        val fieldErrors: Map<String, ContactFormViewModel.ContactFormFieldError> = emptyMap(),
        val showFieldErrorMessages: Boolean = false,
        val isLoading: Boolean = false,
        val result: Boolean? = null
    )

    /**
     * Pre-fills the email field with the provided value.
     * No-op if [email] is null or empty, or if the user has already typed something.
     */
    fun prefillEmail(email: String?) {
        if (!email.isNullOrEmpty() && _state.value.email.isEmpty()) {
            _state.update { it.copy(email = email) }
        }
    }

    /**
     * Processes form submission.
     * If a request is already running, returns true without doing anything.
     * If invalid, returns false and updates the field errors.
     * If valid, returns true and initiates the password reset API call.
     */
    fun submit(): Boolean {
        val currentState = _state.value
        // Returning true while a request runs reports the submit as accepted without starting a
        // second call.
        if (currentState.isLoading) return true

        // Validating from the email here catches a field that was never edited or focused, so
        // errors still appear.
        val errors = errorsFor(currentState.email)
        if (errors.isNotEmpty()) {
            _state.update {
                it.copy(
                    fieldErrors = errors,
                    showFieldErrorMessages = true,
                    result = null
                )
            }
            return false
        }

        forgotPassword(currentState.email)
        return true
    }

    fun updateField(id: String, value: String) {
        if (id == FIELD_EMAIL) {
            // Clearing result keeps an outcome for an old address from showing, and
            // showFieldErrorMessages is left unchanged.
            _state.update {
                it.copy(
                    email = value,
                    fieldErrors = errorsFor(value),
                    result = null
                )
            }
        }
    }

    fun validateField(id: String) {
        if (id == FIELD_EMAIL) {
            _state.update { state ->
                state.copy(
                    fieldErrors = errorsFor(state.email)
                )
            }
        }
    }

    fun onResultHandled() {
        _state.update { it.copy(result = null) }
    }

    private fun forgotPassword(email: String) {
        // isLoading is set before launching, so a submit made right after this one sees it and
        // returns early.
        _state.update { it.copy(isLoading = true, result = null, showFieldErrorMessages = false) }

        viewModelScope.launch {
            var success = false
            try {
                val response = taltenexApi.passwordReset(
                    ForgotPasswordBodyDto(email)
                )
                // Only exactly 200 counts as success, so a 204 response, for example, yields a
                // false result.
                if (response.code() == HTTP_OK) {
                    success = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs after both the success path and the catch, so isLoading is cleared however
            // the call ends.
            _state.update {
                it.copy(
                    isLoading = false,
                    result = success
                )
            }
        }
    }

    private fun errorsFor(email: String): Map<String, ContactFormViewModel.ContactFormFieldError> {
        return buildMap {
            // An empty map, when validateEmailValue returns null, is what submit treats as valid.
            validateEmailValue(email)?.let { put(FIELD_EMAIL, it) }
        }
    }
}
