/*
 * Shows an optional image in a full-width box whose height is worked out from a width and the
 * image's ratio factor, with an optional cap. The width is either given or taken as the screen
 * width minus a margin. Coil loads the image source into that box.
 */
package de.taltenex.features.themeworld.presentation

import android.graphics.Bitmap

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.taltenex.features.common.domain.model.getRatioFactor
import de.taltenex.features.themeworld.domain.model.Media

@Composable
fun MediaImageWidget(
    image: Media.MediaImage?,
    width: Dp? = null,
    horizontalMargin: Dp? = null,
    maxHeight: Dp? = null
) {
    // A null image renders nothing at all.
    if (image == null) return
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp - (horizontalMargin ?: 0.dp)
    // An explicit width takes precedence over the screen-derived width, so horizontalMargin only
    // matters when width is null.
    val calculatedWidth = width ?: screenWidth
    LocalDensity.current
    // Height follows the image's aspect ratio, capped at maxHeight
    val height = (calculatedWidth / image.ratio.getRatioFactor()).coerceAtMost(
        maxHeight ?: Dp.Infinity
    )
    // For example, a width of 360dp with a ratio factor of 1.5 gives 240dp, or 200dp if maxHeight
    // is 200dp. A null maxHeight becomes Dp.Infinity, so the height is not capped. requiredHeight
    // enforces this height even when the parent's constraints differ, while the box's width still
    // follows its parent.
    Box(
        Modifier
            .fillMaxWidth()
            .requiredHeight(height)
            .semantics(mergeDescendants = true) {
                // When alt text is present it becomes the merged content description; otherwise
                // the whole box is hidden from accessibility services.
                image.altText?.let { contentDescription = it }
                    ?: this.invisibleToUser()
            }
    ) {
        // ContentScale.Fit keeps the whole image inside the box, leaving empty space when its
        // shape differs from the box.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image.src)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build(),
            contentDescription = image.altText,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
