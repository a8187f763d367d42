/*
 * Checks a possibly null string and returns a ValidationResult for it.
 */
package de.taltenex.components

interface Validator {
    fun validationFor(stringToValidate: String?): ValidationResult
}
