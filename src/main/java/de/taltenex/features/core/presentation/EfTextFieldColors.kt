package de.taltenex.features.core.presentation

import androidx.compose.ui.graphics.Color

/**
 * Internal, so only the text fields of this module create or read these colors.
 */
internal data class EfTextFieldColors(
    val border: Color,
    val background: Color,
    val font: Color
)
