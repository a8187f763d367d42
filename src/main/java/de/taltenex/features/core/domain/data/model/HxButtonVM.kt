/*
 * Describes a button to render: its label, colors, icon resource, text style, fill and width
 * flags, optional border color, and the click callback.
 */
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
    // Equal only when every field, including onClick, matches.
    override fun equals(other: Any?) = other is HxButtonVM && label == other.label &&
        color == other.color && iconId == other.iconId && textStyle == other.textStyle &&
        filled == other.filled && fullWidth == other.fullWidth &&
        borderColor == other.borderColor && onClick == other.onClick
    // Hashes the label only, which stays consistent with equals because equal buttons share a
    // label; buttons that differ only in other fields get the same hash.
    override fun hashCode() = label.hashCode()
}
