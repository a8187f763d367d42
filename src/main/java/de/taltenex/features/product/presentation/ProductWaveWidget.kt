/*
 * Draws a full-width tinted decorative strip from top to bottom: 24 dp of empty space, then a
 * drawable picked by the wave type, mirrored and stretched to the full width, then an 8 dp solid
 * bar in the same tint, so the drawable's edge runs into a flat block of color.
 */
package de.taltenex.features.product.presentation

import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.view.views.WaveView

@Composable
fun ProductWaveWidget(type: WaveView.Companion.WaveType, @ColorInt color: Int) {

    // This when is used as a value with no else branch, so it compiles only while these two
    // branches cover every wave type.
    val iconRes = when (type) {
        WaveView.Companion.WaveType.TOP -> R.drawable.ic_wave_top
        WaveView.Companion.WaveType.BOTTOM -> R.drawable.ic_wave_bottom
    }
    // Color(Int) reads the value as packed ARGB, so a value whose alpha byte is zero, such as
    // 0x00FF0000, draws fully transparent.
    val tint = Color(color)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { scaleX = -1f },
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(tint),
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(tint),
        )
    }
}
