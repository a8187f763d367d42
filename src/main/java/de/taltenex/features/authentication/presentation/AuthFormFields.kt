/*
 * Supplies the email input field definition and its validation for authentication forms.
 * validateEmailValue returns an error that carries a message key and the rejected value, or null
 * when the value is acceptable.
 */
package de.taltenex.features.authentication.presentation

import de.taltenex.features.core.domain.data.model.FormComponentType
import de.taltenex.features.core.domain.data.model.FormField
import de.taltenex.features.core.domain.data.model.FormKeyboardType
import de.taltenex.features.customer.presentation.ContactFormViewModel
import java.util.regex.Pattern

/**
 * Accepts dot-separated local-part atoms, then an @, then one or more domain labels of at most 63
 * characters that neither start nor end with a hyphen, and ends with an alphabetic label of 2 to
 * 63 letters.
 */
private val EMAIL_PATTERN = Pattern.compile(
    "^(?:[A-Za-z0-9!#\$%&'*+/?^_`{|}~-]+\\.)*[A-Za-z0-9!#\$%&'*+/?^_`{|}~-]+@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}\$"
)

const val AUTH_ERROR_KEY_REQUIRED = "form_field_err_required"
const val AUTH_ERROR_KEY_EMAIL_FORMAT = "form_field_err_logonid_wrong_format"

fun emailFormField(id: String): FormField = FormField(
    id,
    FormComponentType.INPUT,
    FormKeyboardType.EMAIL_ADDRESS,
    "none",
    "form_input_email",
    null,
    null,
    null,
    null,
    null,
    null,
    emptyList(),
    emptyList()
)

fun validateEmailValue(value: String): ContactFormViewModel.ContactFormFieldError? = when {
    // Emptiness is checked first, so "" reports required instead of wrong format. A value such as
    // " " is not empty, so it fails the pattern instead.
    value.isEmpty() -> ContactFormViewModel.ContactFormFieldError(AUTH_ERROR_KEY_REQUIRED, value)
    !EMAIL_PATTERN.matcher(value).matches() -> ContactFormViewModel.ContactFormFieldError(AUTH_ERROR_KEY_EMAIL_FORMAT, value)
    else -> null
}
