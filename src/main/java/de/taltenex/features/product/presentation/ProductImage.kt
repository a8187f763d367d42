/*
 * Shows one product image centered in its box, capped to a preview size derived from the screen,
 * and ties it to a shared zoom state. Each layout pass records the image's bounds in root
 * coordinates. pinchToZoom receives those bounds as a lambda, plus a per-composition key and the
 * URL. The image hides itself while the zoom state's current image carries that same key. A tap
 * emits an OpenTarget event with a fresh ProductImageVM built from this image's URL, id and alt
 * text.
 */
package de.taltenex.features.product.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import coil.compose.AsyncImage
import de.taltenex.features.common.ext.noRippleClickable
import de.taltenex.features.core.presentation.Event
import de.taltenex.view.viewmodels.ProductImageVM
import kotlin.comparisons.minOf

@Composable
fun ProductImage(
    image: ProductImageVM,
    altText: String,
    modifier: Modifier = Modifier,
    zoomState: ProductImageZoomState,
    onEvent: (Event) -> Unit
) {
    val config = LocalConfiguration.current
    // Width cap leaves 32dp of the screen width unused, e.g. a 360dp-wide screen gives 328dp.
    val previewMaxWidth = (config.screenWidthDp.dp - 32.dp)

    // Height cap is the smaller of the width cap and half the screen height, e.g. 360x640dp gives
    // min(328, 320) = 320dp.
    val previewMaxHeight = minOf(previewMaxWidth, config.screenHeightDp.dp / 2)

    // Written on every global positioning pass and read through a lambda, so pinchToZoom sees the
    // latest bounds rather than the value captured at composition.
    var previewBounds by remember { mutableStateOf(Rect.Zero) }
    // Identity-only key that stays the same across recompositions of this call site, so a zoom
    // session can be matched to this exact image instance.
    val currentImageKey = remember { Any() }
    // Recomputed on recomposition because zoomedImage is snapshot state.
    val isPreviewRendered = zoomState.zoomedImage?.key == currentImageKey

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = image.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .semantics {
                    // Alt text is set through semantics while AsyncImage's own contentDescription
                    // stays null.
                    contentDescription = altText
                }
                .noRippleClickable(
                    onClick = {
                        onEvent(
                            Event.OpenTarget(
                                ProductImageVM(
                                    imageUrl = image.imageUrl,
                                    id = image.id.toString(),
                                    currentIndex = 0,
                                    numberOfItems = 0,
                                    altText = altText
                                )
                            )
                        )
                    }
                )
                .fillMaxSize()
                .widthIn(max = previewMaxWidth)
                .heightIn(max = previewMaxHeight)
                .onGloballyPositioned { coordinates ->
                    previewBounds = Rect(coordinates.positionInRoot(), coordinates.size.toSize())
                }
                .pinchToZoom(
                    state = zoomState,
                    key = currentImageKey,
                    url = image.imageUrl,
                    bounds = { previewBounds }
                )
                // Hidden while this image is the one shown by the zoom state
                .graphicsLayer {
                    // Alpha 0 keeps the image in layout, so its bounds stay measured while it is
                    // invisible.
                    alpha = if (isPreviewRendered) 0f else 1f
                },
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
    }
}
