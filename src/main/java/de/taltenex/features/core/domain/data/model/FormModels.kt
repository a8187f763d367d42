/*
 * Converts the form keyboard enum to the Compose KeyboardType.
 */
package de.taltenex.features.core.domain.data.model

import androidx.compose.ui.text.input.KeyboardType

fun FormKeyboardType.toComposeKeyboardType(): KeyboardType =
    when (this) {
        FormKeyboardType.EMAIL_ADDRESS -> KeyboardType.Email
        FormKeyboardType.NUMBER_PAD -> KeyboardType.Number
        FormKeyboardType.PHONE_PAD -> KeyboardType.Phone
        FormKeyboardType.DEFAULT -> KeyboardType.Text
    }
