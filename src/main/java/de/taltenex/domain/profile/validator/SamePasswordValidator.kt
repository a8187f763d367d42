/*
 * Compares a password with its repetition. Both must be non-empty and equal to pass.
 */
package de.taltenex.domain.profile.validator

import de.taltenex.R

class SamePasswordValidator {

    fun validationFor(
        stringToValidate: String?,
        repeatStringToValidate: String?,
    ): ValidationResult {
        val stringToValidate = stringToValidate.orEmpty()
        val repeatStringToValidate = repeatStringToValidate.orEmpty()
        // The message depends only on the repetition. For example, an empty first value with
        // repeat "a" fails with the not-match message.
        val errorMessage = if (repeatStringToValidate.isEmpty()) R.string.form_field_err_required else R.string.form_field_err_logonpassword_not_match_front
        val result = repeatStringToValidate.isNotEmpty() && stringToValidate.isNotEmpty() && repeatStringToValidate == stringToValidate
        return ValidationResult(
            result,
            errorMessage
        )
    }
}
