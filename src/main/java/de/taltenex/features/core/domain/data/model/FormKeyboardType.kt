/*
 * Maps keyboard-type strings to enum entries, defaulting to DEFAULT.
 */
package de.taltenex.features.core.domain.data.model

enum class FormKeyboardType(val value: String) {
    DEFAULT("default"),
    EMAIL_ADDRESS("emailAddress"),
    NUMBER_PAD("numberPad"),
    PHONE_PAD("phonePad");

    companion object {
        /**
         * Accepts null; null or any unmatched string, e.g. "url", gives DEFAULT.
         */
        fun fromValue(value: String?): FormKeyboardType =
            FormKeyboardType.entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
