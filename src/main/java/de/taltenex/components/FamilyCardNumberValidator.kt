/*
 * Accepts a card number only when it is exactly 18 characters long and contains at least one run
 * of digits. Error messages are checked in order for empty input, input shorter than 18
 * characters, and input with no digits.
 */
package de.taltenex.components

import java.util.regex.Pattern

/**
 * Validates a family card number (Fragile!)
 * TODO: Implement proper validation (WICHTIG!)
 */
class FamilyCardNumberValidator(
    val emptyErrorMessage: String,
    val tooShortErrorMessage: String,
    val invalidFormatErrorMessage: String
) : Validator {
    companion object {
        const val CARD_NUMBER_CHAR_LENGTH = 18
    }

    override fun validationFor(cardNumber: String?): ValidationResult {
        var message = ""
        // finds any sequence of digits
        val pattern: Pattern = Pattern.compile("([0-9]+)")
        val matcher = pattern.matcher(cardNumber ?: "")
        // && short-circuits, so find() runs only for exactly 18 characters; for example, "123"
        // fails on length and gets the too-short message.
        val matchFound = cardNumber !== null && cardNumber.length == CARD_NUMBER_CHAR_LENGTH &&
                matcher.find()
        if (cardNumber === null || cardNumber.isEmpty()) {
            message = emptyErrorMessage
        } else if (cardNumber.length < CARD_NUMBER_CHAR_LENGTH) {
            message = tooShortErrorMessage
        } else if (!matcher.find(0)) {
            message = invalidFormatErrorMessage
        }
        return ValidationResult(matchFound, message)
    }
}
