/*
 * Draws a wave image as wide as its container and tinted with the item's color. A top wave is
 * drawn upside down. Items that are not a Wave draw nothing. The two previews show a bottom wave
 * and a top wave in the same color.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import de.taltenex.R
import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.ext.toColor
import de.taltenex.features.themeworld.common.WavePosition
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.domain.model.Wave

@Composable
fun WaveWidget(themeWorldItem: ThemeWorldItem) {
    // Returning here emits nothing, so a non-Wave item takes up no space, and this check lets the
    // code below read position and color as a Wave.
    if (themeWorldItem !is Wave) return

    // A null content description means accessibility services do not describe the image.
    Image(
        painter = painterResource(R.drawable.ic_themeworld_wave),
        contentDescription = null,
        modifier =
            Modifier
                .fillMaxWidth()
                .then(
                    if (themeWorldItem.position == WavePosition.TOP) {
                        // Rotating by 180 degrees flips the same drawable for a top wave, while a
                        // bottom wave is drawn as it is.
                        Modifier.rotate(180f)
                    } else {
                        Modifier
                    },
                ),
        contentScale = ContentScale.FillWidth,
        colorFilter = ColorFilter.tint(themeWorldItem.color),
    )
}

@Preview(name = "WaveWidget", group = "ThemeWorld", showBackground = true)
@Composable
fun WaveWidgetBottomPreview() {
    WaveWidget(Wave(WavePosition.BOTTOM, HexColor("#0065bd").toColor()))
}

@Preview(name = "WaveWidget", group = "ThemeWorld", showBackground = true)
@Composable
fun WaveWidgetTopPreview() {
    WaveWidget(Wave(WavePosition.TOP, HexColor("#0065bd").toColor()))
}
