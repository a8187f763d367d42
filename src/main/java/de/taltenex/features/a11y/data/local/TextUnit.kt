package de.taltenex.features.a11y.data.local

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Returns [fontSize] with the system font scale capped at [maxScale].
 */
@Composable
fun maxFontScaleFor(
    fontSize: TextUnit,
    maxScale: Float = 2f,
) = (minOf(LocalDensity.current.fontScale, maxScale) * (fontSize.value / LocalDensity.current.fontScale))
    .sp
