/*
 * Checks a string against the REGEX address pattern and chooses the message id from whether the
 * input was empty.
 */
package de.taltenex.domain.profile.validator

import de.taltenex.R

class EmailValidator : Validator {

    override fun validationFor(stringToValidate: String?): ValidationResult {
        // The pattern is compiled again on every call.
        val pattern = REGEX.toPattern()
        // Null is matched as an empty string, so it always fails.
        val result = pattern.matcher(stringToValidate ?: "").matches()
        return ValidationResult(
            result,
            if (stringToValidate.isNullOrEmpty()) R.string.form_field_err_required else R.string.form_field_err_logonid_wrong_format
        )
    }

    companion object {
        const val REGEX =
            "^(?:[A-Za-z0-9!#\$%&'*+/?^_`{|}~-]+\\.)*[A-Za-z0-9!#\$%&'*+/?^_`{|}~-]+@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}\$"
    }
}
