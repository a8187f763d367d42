/*
 * Checks an address against a full-string pattern: dot-separated local atoms, an @, domain labels
 * of up to 63 characters that start and end alphanumeric, and a top-level label of 2–63 letters.
 */
package de.taltenex.components

import java.util.regex.Pattern

class EmailValidator(
    val requiredMessage: String,
    val formatErrorMessage: String
) : Validator {

    companion object {
        const val REGEX = "^(?:[A-Za-z0-9!#\$%&'*+/?^_`{|}~-]+\\.)*[A-Za-z0-9!#\$%&'*+/?^_`{|}~-]+@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}$"
    }

    override fun validationFor(stringToValidate: String?): ValidationResult {
        var message = ""
        val pattern: Pattern = Pattern.compile(REGEX)
        val matcher = pattern.matcher(stringToValidate ?: "")
        val matchFound = matcher.matches()
        // The message is chosen by emptiness alone. Null input is matched as an empty string and
        // never passes.
        if(stringToValidate === null || stringToValidate.isEmpty()) {
            message = requiredMessage
        } else {
            message = formatErrorMessage
        }
        return ValidationResult(matchFound, message)
    }
}
