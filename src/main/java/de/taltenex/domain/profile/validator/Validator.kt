/*
 * A single-field check. The input may be null.
 */
package de.taltenex.domain.profile.validator

interface Validator {
    fun validationFor(stringToValidate: String?): ValidationResult
}
