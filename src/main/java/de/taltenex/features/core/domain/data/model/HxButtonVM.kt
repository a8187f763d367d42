package de.taltenex.features.core.domain.data.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import de.taltenex.R
import de.taltenex.presentation.theme.hxButtonStyle

data class HxButtonVM(
    val label: String,
    val color: Color,
    val iconId: Int = R.drawable.ic_arrow_right_18,
    val textStyle: TextStyle = hxButtonStyle,
    val filled: Boolean = false,
    val fullWidth: Boolean = true,
    val borderColor: Color? = null,
    val onClick: () -> Unit = {}
) {
    // Equal whenever labels match, even if color, icon, style or onClick differ.
    override fun equals(other: Any?) = other is HxButtonVM && label == other.label
    // Hashed by label alone so it agrees with equals.
    override fun hashCode() = label.hashCode()
}
