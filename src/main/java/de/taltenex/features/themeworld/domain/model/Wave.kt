/*
 * Item describing a wave by its position and a Compose color.
 */
package de.taltenex.features.themeworld.domain.model

import androidx.compose.ui.graphics.Color
import de.taltenex.features.themeworld.common.WavePosition

data class Wave(
    val position: WavePosition,
    val color: Color,
) : ThemeWorldItem()
