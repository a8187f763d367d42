/*
 * Draws a brand logo in a column fixed at 92 dp wide with 16 dp side padding, leaving 60 dp for
 * content. A 32 dp high box holds the image. When withWave is set, a white fill sits behind the
 * image and a white top wave follows below the box.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import de.taltenex.features.themeworld.common.WavePosition
import de.taltenex.features.themeworld.domain.model.BrandLogo
import de.taltenex.features.themeworld.domain.model.Wave

@Composable
fun BrandLogoWidget(brandLogo: BrandLogo) {
    Column(
        modifier = Modifier
            .requiredWidth(92.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(32.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Declared before the image box so it is drawn underneath it; both fill the same 32 dp
            // area.
            if (brandLogo.withWave) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                )
            }

            // Filling the box and then wrapping content lets the image keep its own size, placed
            // at the top start of the full area.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                MediaImageWidget(
                    image = brandLogo.image,
                    maxHeight = 32.dp,
                )
            }
        }

        // Uses the same withWave flag as the background above, so the white fill and the wave
        // always appear together.
        if (brandLogo.withWave) {
            WaveWidget(Wave(
                position = WavePosition.TOP,
                color = Color.White
            ))
        }
    }
}
