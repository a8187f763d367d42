/*
 * Passes any non-null, non-empty string, including whitespace, and always returns the
 * required-field message id.
 */
package de.taltenex.domain.profile.validator

import de.taltenex.R

class NotEmptyValidator : Validator {

    override fun validationFor(stringToValidate: String?): ValidationResult {
        val isInvalid = stringToValidate.isNullOrEmpty()
        return ValidationResult(
            !isInvalid,
            R.string.form_field_err_required
        )
    }
}
