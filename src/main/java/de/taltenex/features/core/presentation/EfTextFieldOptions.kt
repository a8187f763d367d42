package de.taltenex.features.core.presentation

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

// Immutable holder for less-frequently-used text-field parameters.
data class EfTextFieldOptions(
    val isError: Boolean = false,
    val enabled: Boolean = true,
    val readOnly: Boolean = false,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    val imeAction: ImeAction = ImeAction.Next,
    val maxLength: Int? = null,
    val maskInput: Boolean = false,
)
