/*
 * Draws a 112 dp header band that slides up as a top app bar collapses, by reading the bar's
 * heightOffset in its graphics layer. A stretched background image fills the band, and a mirrored,
 * white-tinted wave image sits at its bottom edge. JvmName fixes the JVM class name for these
 * top-level functions.
 */
@file:JvmName("ComposeNewsFragmentKt")

package de.taltenex.view.fragments.feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TopAppBarScrollBehavior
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

@Composable
fun CollapsingHeader(scrollBehavior: TopAppBarScrollBehavior) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(112.dp)
            .graphicsLayer {
                // heightOffset is 0 when the bar is expanded and goes negative as it collapses; a
                // value of −40 moves the whole band 40 px up. Because it is read inside
                // graphicsLayer, the change applies in the layer without recomposing the Box.
                translationY = scrollBehavior.state.heightOffset
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        // matchParentSize takes the Box's size without affecting it, and FillBounds stretches the
        // image to exactly that size, ignoring its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_taltenex_background),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(id = R.drawable.ic_wave_bottom),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // A scaleX of −1 flips the wave horizontally around the layer's center, which
                    // is the default transform origin.
                    scaleX = -1f
                },
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(Color.White)
        )
    }

}
