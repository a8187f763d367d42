/*
 * Holds one shared zoom session as Compose snapshot state: the zoomed image, its scale and its pan
 * offset. start opens a session from the identity transform and cancels any pending release.
 * zoomBy applies gesture deltas only while a session exists. release animates back to the identity
 * transform on the given scope, then clears the image.
 */
package de.taltenex.features.product.presentation

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Stable
class ProductImageZoomState(
    private val scope: CoroutineScope
) {
    var zoomedImage: ZoomedProductImage? by mutableStateOf(null)
        private set

    var scale by mutableFloatStateOf(1f)
        private set

    var offset by mutableStateOf(Offset.Zero)
        private set

    /**
     * Kept so that start or a repeated release can cancel a running return animation before that
     * animation's final lines clear a newly started session.
     */
    private var releaseJob: Job? = null

    fun start(image: ZoomedProductImage) {
        releaseJob?.cancel()
        releaseJob = null
        scale = 1f
        offset = Offset.Zero
        zoomedImage = image
    }

    fun zoomBy(centroid: Offset, pan: Offset, zoomChange: Float) {
        val image = zoomedImage
        if (image == null) return

        val previousScale = scale
        // Example: scale 1.5 with zoomChange 2 requests 3, then clamped to
        // MIN_ZOOM_SCALE..MAX_ZOOM_SCALE.
        val nextScale = (previousScale * zoomChange).coerceIn(MIN_ZOOM_SCALE, MAX_ZOOM_SCALE)
        // Centroid relative to the bounds center, e.g. bounds 300x200 and centroid (200,100) give
        // origin (50,0).
        val origin = centroid - Offset(image.bounds.width / 2f, image.bounds.height / 2f)

        // Scales the distance from origin to offset by the scale ratio, then adds pan. Example:
        // origin (50,0), offset zero, scale 1 to 2, no pan gives (50,0) - (50,0)*2 = (-50,0).
        offset = origin + pan - (
            (origin - offset) * (nextScale / previousScale)
        )
        scale = nextScale
    }

    fun release() {
        if (zoomedImage == null) {
            return
        }

        releaseJob?.cancel()
        releaseJob = scope.launch {
            val startScale = scale
            val startOffset = offset

            // Progress runs from 1 to 0, so scale eases from startScale to 1, e.g. startScale 3 at
            // progress 0.5 gives 2. The offset shrinks linearly toward zero.
            animate(
                initialValue = 1f,
                targetValue = 0f,
                animationSpec = tween(durationMillis = RELEASE_DURATION_MS)
            ) { progress, _ ->
                scale = 1f + (startScale - 1f) * progress
                offset = startOffset * progress
            }

            // Runs only if the animation completes; if the job is cancelled, the image is not
            // cleared here.
            scale = 1f
            offset = Offset.Zero
            zoomedImage = null
        }
    }

    val isZooming: Boolean
        get() = zoomedImage != null
}
