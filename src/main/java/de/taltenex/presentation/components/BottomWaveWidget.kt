/*
 * Draws a decorative wave image across the full width of its container, flipped left to right and
 * recoloured with a caller-supplied tint, and previews it in light grey.
 */
package de.taltenex.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import de.taltenex.R
import de.taltenex.presentation.theme.taltenexLightGrey

/**
 * The bottom wave drawable, filling the width, mirrored horizontally and tinted with [color].
 */
@Composable
fun BottomWaveWidget(
    color: Color,
    modifier: Modifier = Modifier,
) {
    // FillWidth scales the drawable to the available width and keeps its aspect ratio, so the
    // height follows the width. The tint recolours every opaque pixel with color, and scaleX = -1
    // mirrors the image around its centre.
    Image(
        painter = painterResource(R.drawable.ic_wave_bottom),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .graphicsLayer { scaleX = -1f },
        contentScale = ContentScale.FillWidth,
        colorFilter = ColorFilter.tint(color),
    )
}

/**
 * The background makes the light grey wave visible in the preview.
 */
@Preview(showBackground = true)
@Composable
fun BottomWaveWidgetPreview() {
    BottomWaveWidget(color = taltenexLightGrey)
}
