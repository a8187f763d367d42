/*
 * Shows a product image pinch-zoomed in a full-screen overlay above the image's original on-screen
 * position, along with the pointer handling that drives it. pinchToZoom runs trackPinch for every
 * gesture. Once a two-finger pinch passes the touch slop, trackPinch calls state.start with the
 * image's key, url and current bounds, then feeds each event to state.zoomBy and calls
 * state.release when all pointers lift. The overlay reads zoomedImage, scale and offset from the
 * same state and applies them as layer transforms.
 */
package de.taltenex.features.product.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.IntOffset
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import de.taltenex.presentation.theme.taltenexWhite
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun ProductImageZoomOverlay(
    state: ProductImageZoomState,
    modifier: Modifier = Modifier,
) {
    // Nothing is composed while no image is zoomed.
    val image = state.zoomedImage ?: return
    val context = LocalContext.current
    val density = LocalDensity.current
    // The request is sized to the bounds times MAX_ZOOM_SCALE so the image stays sharp at full
    // zoom; for example, 300x400 px bounds request 1200x1600. It is rebuilt only when the url or
    // bounds change.
    val zoomRequest = remember(image.url, image.bounds) {
        ImageRequest.Builder(context)
            .data(image.url)
            .size(
                Size(
                    width = (image.bounds.width * MAX_ZOOM_SCALE).roundToInt(),
                    height = (image.bounds.height * MAX_ZOOM_SCALE).roundToInt(),
                ),
            )
            .crossfade(false)
            .build()
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .clearAndSetSemantics {},
    ) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer {
                    // Alpha rises linearly from 0 at scale 1 to 1 at BACKDROP_OPAQUE_SCALE; at
                    // scale 1.3, (0.3 / 0.6) gives 0.5. Clamping keeps scales below 1 at 0 and
                    // above 1.6 at 1.
                    alpha = ((state.scale - 1f) / (BACKDROP_OPAQUE_SCALE - 1f)).coerceIn(0f, 1f)
                }
                .background(taltenexWhite),
        )

        Box(
            modifier = Modifier
                .offset { IntOffset(image.bounds.left.roundToInt(), image.bounds.top.roundToInt()) }
                .size(
                    width = with(density) { image.bounds.width.toDp() },
                    height = with(density) { image.bounds.height.toDp() },
                )
                .graphicsLayer {
                    scaleX = state.scale
                    scaleY = state.scale
                    translationX = state.offset.x
                    translationY = state.offset.y
                },
        ) {
            // The plain URL shows at once; the larger request is drawn on top when it has loaded.
            ZoomLayer(image.url)
            ZoomLayer(zoomRequest)
        }
    }
}

@Composable
private fun ZoomLayer(model: Any) {
    // Fit keeps the aspect ratio inside the bounds, so both layers line up exactly.
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}

internal fun Modifier.pinchToZoom(
    state: ProductImageZoomState,
    key: Any,
    url: String,
    bounds: () -> Rect,
): Modifier = pointerInput(state, key, url) {
    awaitEachGesture {
        trackPinch(
            state = state,
            image = { ZoomedProductImage(key, url, bounds()) },
        )
    }
}

@Composable
internal fun rememberProductImageZoomState(): ProductImageZoomState {
    val scope = rememberCoroutineScope()
    // One zoom state is kept per remembered coroutine scope.
    return remember(scope) { ProductImageZoomState(scope) }
}

// Starts zooming once two pointers have pinched beyond the touch slop, then follows the gesture until all pointers lift.
private suspend fun AwaitPointerEventScope.trackPinch(
    state: ProductImageZoomState,
    image: () -> ZoomedProductImage,
) {
    // Gestures are tracked even if a child already consumed the down event.
    awaitFirstDown(requireUnconsumed = false)
    var zoom = 1f
    var activated = false

    do {
        val event = awaitPointerEvent()
        val pointerCount = event.changes.count { change -> change.pressed }
        if (!activated && pointerCount >= 2) {
            // Zoom accumulates across events until activation.
            zoom *= event.calculateZoom()
            // Activation needs the zoom change times the pointers' distance from their centroid to
            // exceed the slop; with fingers 100 px from the centroid and zoom 1.1, that distance
            // is 10 px.
            activated = abs(1f - zoom) * event.calculateCentroidSize(useCurrent = false) > viewConfiguration.touchSlop
            if (activated) state.start(image())
        }

        // After activation, events keep flowing while even one pointer stays down.
        if (activated && pointerCount > 0) {
            state.zoomBy(
                centroid = event.calculateCentroid(),
                pan = event.calculatePan(),
                zoomChange = event.calculateZoom(),
            )
            // Consuming the pressed changes keeps other handlers from acting on them.
            event.changes
                .filter { change -> change.pressed }
                .forEach { change -> change.consume() }
        }
    } while (event.changes.any { change -> change.pressed })

    // release is called only if start was.
    if (activated) state.release()
}

internal const val RELEASE_DURATION_MS = 220
/**
 * Also sets the decode size of the zoom request.
 */
internal const val MAX_ZOOM_SCALE = 4f
internal const val MIN_ZOOM_SCALE = 1f
/**
 * Scale at which the white backdrop becomes fully opaque.
 */
private const val BACKDROP_OPAQUE_SCALE = 1.6f
