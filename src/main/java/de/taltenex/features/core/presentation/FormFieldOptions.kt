/*
 * Form field flags; defaults keep the optional marker, leave input unmasked and use
 * ImeAction.Next.
 */
package de.taltenex.features.core.presentation

import androidx.compose.ui.text.input.ImeAction

data class FormFieldOptions(
    val removeOptionalMarker: Boolean = false,
    val maskInput: Boolean = false,
    val imeAction: ImeAction = ImeAction.Next,
)
