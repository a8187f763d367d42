/*
 * Drives a contact form whose fields, sections and validation rules come from the customer
 * repository, and tracks the user's input against them. Loading fills the form and its prefilled
 * values, updateField and validateField edit values and per-field errors, and submit validates
 * everything before sending one value per field. All state lives in a single MutableStateFlow
 * exposed read-only, and every change is an atomic copy through update. A session collector keeps
 * the logged-in flag current alongside these flows.
 */
package de.taltenex.features.customer.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.core.domain.data.model.FormFieldValue
import de.taltenex.features.core.domain.data.model.FormValidation
import de.taltenex.features.customer.domain.model.ContactForm
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.singletons.SessionManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class ContactFormViewModel @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * The flag is read synchronously from the session, so it is correct before the profileState
     * collector first emits.
     */
    private val _state = MutableStateFlow(
        ContactFormState(isLoggedInUser = sessionManager.isLoggedInAsUser)
    )
    val state: StateFlow<ContactFormState> = _state.asStateFlow()

    /**
     * Both coroutines start immediately. A successful load replaces fieldValues with the prefill
     * map, so any edits made before it arrives are discarded.
     */
    init {
        observeLoginState()
        loadContactForm()
    }

    /**
     * Editing clears that field's error and the last submit outcome, so stale success or failure
     * messages disappear as soon as the user types.
     */
    fun updateField(id: String, value: String) {
        _state.update {
            it.copy(
                fieldValues = it.fieldValues + (id to value),
                fieldErrors = it.fieldErrors - id,
                isSubmitted = false,
                submitError = null
            )
        }
    }

    /**
     * This does nothing until the form is loaded or if the id matches no field. Unlike validate,
     * it does not skip prefilled fields.
     */
    fun validateField(id: String) {
        val contactForm = state.value.contactForm ?: return
        val field = contactForm.sections
            .flatMap { it.fields }
            .find { it.id == id }
            ?: return
        // An untouched field counts as empty, so a required rule fails for it.
        val value = state.value.fieldValues[field.id] ?: ""
        val error = validateField(field.validations, value)
        _state.update {
            it.copy(
                fieldErrors = if (error == null) {
                    it.fieldErrors - id
                } else {
                    it.fieldErrors + (id to error)
                }
            )
        }
    }

    /**
     * Returns true only when a send was launched. It returns false if a send is running, the form
     * is not loaded, or any field fails validation.
     */
    fun submit(): Boolean {
        if (state.value.isSubmitting) return false

        val contactForm = state.value.contactForm ?: return false
        val fieldValues = state.value.fieldValues
        val fieldErrors = validate(contactForm, fieldValues)
        // The new map replaces all earlier errors, so fields that are now valid lose their old
        // messages.
        if (fieldErrors.isNotEmpty()) {
            _state.update {
                it.copy(
                    fieldErrors = fieldErrors,
                    showFieldErrorMessages = true,
                    isSubmitted = false,
                    submitError = null
                )
            }
            return false
        }

        // Every field is sent in section order, prefilled ones included, and a field without a
        // value is sent as an empty string.
        val payload = contactForm.sections
            .flatMap { it.fields }
            .map { field ->
                FormFieldValue(
                    id = field.id,
                    value = fieldValues[field.id].orEmpty()
                )
            }

        // isSubmitting is set before launching, so a second tap in the same frame is rejected by
        // the guard at the top.
        _state.update { it.copy(isSubmitting = true, isSubmitted = false, submitError = null) }
        viewModelScope.launch {
            // Failures are turned into Resource.Error so the collector below handles them like a
            // server error.
            customerRepository.sendContactForm(payload)
                .catch { exception ->
                    val code = when (exception) {
                        is RetrofitException -> exception.code
                        is HttpException -> exception.code()
                        else -> -1
                    }
                    // The code comes from RetrofitException or HttpException, otherwise -1. A null
                    // exception message becomes the text "null".
                    emit(Resource.Error(code, exception.message.toString()))
                }
                .collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            _state.update {
                                it.copy(
                                    isSubmitting = false,
                                    isSubmitted = true,
                                    submitError = null
                                )
                            }
                        }

                        is Resource.Error -> {
                            _state.update {
                                it.copy(
                                    isSubmitting = false,
                                    isSubmitted = false,
                                    submitError = result.message
                                )
                            }
                        }

                        is Resource.Loading -> {
                            // A Loading emission keeps the submitting flag on until Success or
                            // Error arrives.
                            _state.update {
                                it.copy(
                                    isSubmitting = true,
                                    isSubmitted = false,
                                    submitError = null
                                )
                            }
                        }

                        is Resource.Init -> Unit
                    }
                }
        }
        return true
    }

    /**
     * This is public, so the UI can retry after loadError is set.
     */
    fun loadContactForm() {
        viewModelScope.launch {
            customerRepository.getContactForm()
                .catch { exception ->
                    val code = when (exception) {
                        is RetrofitException -> exception.code
                        is HttpException -> exception.code()
                        else -> -1
                    }
                    emit(Resource.Error(code, exception.message.toString()))
                }
                .collect { result ->
                    when (result) {
                        is Resource.Loading -> {
                            _state.update { it.copy(isLoading = true, loadError = null) }
                        }

                        is Resource.Success -> {
                            // The data may be null. The form then stays null with no values, so
                            // submit returns false.
                            val contactForm = result.data
                            _state.update {
                                it.copy(
                                    contactForm = contactForm,
                                    fieldValues = contactForm?.let { form ->
                                        prefillValues(form)
                                    }.orEmpty(),
                                    isLoading = false,
                                    loadError = null
                                )
                            }
                        }

                        is Resource.Error -> {
                            // A failed load keeps any previously loaded form.
                            _state.update { it.copy(isLoading = false, loadError = result.message) }
                        }

                        is Resource.Init -> Unit
                    }
                }
        }
    }

    private fun observeLoginState() {
        viewModelScope.launch {
            // The collector runs for the lifetime of viewModelScope, and each profile emission
            // recomputes the flag.
            sessionManager.profileState.collect { userProfile ->
                _state.update {
                    it.copy(isLoggedInUser = userProfile.loginState == SessionManager.LoginState.LOGGED_IN_USER)
                }
            }
        }
    }

    /**
     * Only fields whose prefill carries a non-null value are included. If ids repeat, toMap keeps
     * the last one.
     */
    private fun prefillValues(contactForm: ContactForm): Map<String, String> {
        return contactForm.sections
            .flatMap { it.fields }
            .mapNotNull { field ->
                val prefilledValue = field.prefill?.value
                if (prefilledValue != null) field.id to prefilledValue else null
            }
            .toMap()
    }

    // Prefilled fields are skipped during validation.
    private fun validate(
        contactForm: ContactForm,
        fieldValues: Map<String, String>
    ): Map<String, ContactFormFieldError> {
        // Each remaining field contributes its first failing rule, keyed by field id.
        return contactForm.sections
            .flatMap { it.fields }
            .filter { it.prefill == null }
            .mapNotNull { field ->
                val value = fieldValues[field.id].orEmpty()
                validateField(field.validations, value)?.let { error -> field.id to error }
            }
            .toMap()
    }

    private fun validateField(
        validations: List<FormValidation>,
        value: String
    ): ContactFormFieldError? {
        // Rules are checked in list order and the first failure decides the error, which records
        // the message key and the offending value.
        return validations
            .firstOrNull { !isValid(it, value) }
            ?.let { ContactFormFieldError(it.errorMessageKey, value) }
    }

    private fun isValid(validation: FormValidation, input: String): Boolean {
        return when (validation.type) {
            // Any non-empty text passes, including whitespace only.
            VALIDATION_REQUIRED -> input.isNotEmpty()
            // A missing length counts as 0 and always passes. With value 3, "ab" fails and "abc"
            // passes.
            VALIDATION_MIN_LENGTH -> input.length >= (validation.value ?: 0)
            VALIDATION_REGEX -> {
                // A missing pattern passes. A pattern that cannot compile counts as a failure, and
                // matches requires the whole input to match.
                val pattern = validation.pattern ?: return true
                runCatching { Regex(pattern).matches(input) }.getOrElse { false }
            }
            else -> true
        }
    }

    /**
     * messageKey is passed through from the failing rule for the UI to resolve.
     */
    data class ContactFormFieldError(
        val messageKey: String,
        val value: String
    )

    /**
     * Holds the whole screen state. fieldValues and fieldErrors are keyed by field id.
     */
    data class ContactFormState(
        val contactForm: ContactForm? = null,
        val fieldValues: Map<String, String> = emptyMap(),
        val fieldErrors: Map<String, ContactFormFieldError> = emptyMap(),
        val showFieldErrorMessages: Boolean = false,
        val isLoading: Boolean = false,
        val isSubmitting: Boolean = false,
        val isSubmitted: Boolean = false,
        val loadError: String? = null,
        val submitError: String? = null,
        val isLoggedInUser: Boolean = false
    )

    /**
     * Rule types are compared exactly, and any other type string passes validation.
     */
    companion object {
        private const val VALIDATION_REQUIRED = "required"
        private const val VALIDATION_MIN_LENGTH = "minLength"
        private const val VALIDATION_REGEX = "regex"
    }
}
