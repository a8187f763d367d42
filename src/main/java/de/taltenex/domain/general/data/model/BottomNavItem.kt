/*
 * Describes one bottom navigation entry: its normal and selected icons, colours, an optional
 * badge, a mutable selected flag and a click callback.
 */
package de.taltenex.domain.general.data.model

import androidx.compose.ui.graphics.Color
import de.taltenex.presentation.theme.taltenexWhite

data class BottomNavItem(
    val id: Int,
    val name: String,
    val iconResId: Int,
    val selectedIconResId: Int,
    val selectedColor: Color,
    val badgeCount: Int = 0,
    val badgeColor: Color = taltenexWhite,
    var selected: Boolean = false,
    val clickAction: (Boolean) -> Unit
)
