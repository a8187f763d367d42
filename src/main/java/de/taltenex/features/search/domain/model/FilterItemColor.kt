/*
 * Holds four Compose colors for a filter item's text, border, icon and background.
 */
package de.taltenex.features.search.domain.model

import androidx.compose.ui.graphics.Color

data class FilterItemColor(
    val textColor: Color,
    val borderColor: Color,
    val iconColor: Color,
    val backgroundColor: Color
)
