// Stand-in for androidx.media3.ui.compose.modifiers.resizeWithContentScale (media3-ui-compose, not
// served here): sizes the content to the video's aspect ratio, scaled by a ContentScale, centred.
package androidx.media3.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.math.roundToInt

fun Modifier.resizeWithContentScale(contentScale: ContentScale, videoSizeDp: Size?): Modifier =
    if (videoSizeDp == null || videoSizeDp.isEmpty()) {
        this
    } else {
        layout { measurable, constraints ->
            if (!constraints.hasBoundedWidth || !constraints.hasBoundedHeight) {
                val placeable = measurable.measure(constraints)
                return@layout layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            }
            val space = Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
            val scale = contentScale.computeScaleFactor(videoSizeDp, space)
            val width = (videoSizeDp.width * scale.scaleX).roundToInt()
            val height = (videoSizeDp.height * scale.scaleY).roundToInt()
            val placeable = measurable.measure(Constraints.fixed(width, height))
            val layoutWidth = constraints.constrainWidth(width)
            val layoutHeight = constraints.constrainHeight(height)
            layout(layoutWidth, layoutHeight) {
                placeable.place((layoutWidth - width) / 2, (layoutHeight - height) / 2)
            }
        }
    }
