package de.taltenex.features.core.presentation

import androidx.compose.ui.graphics.Color

/**
 * Private, so only code in this file can create or read these colors.
 */
private data class EfTextFieldColors(
    val border: Color,
    val background: Color,
    val font: Color
)
