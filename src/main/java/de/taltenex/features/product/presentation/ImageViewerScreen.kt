/*
 * Shows a full-screen, swipeable gallery of product images in which each page can be zoomed by
 * pinching or double-tapping and panned with one finger while zoomed. A HorizontalPager handles
 * paging. Each page's zoom and offset are kept in two state maps keyed by page index, copied from
 * page-local state by effects so a page keeps its zoom after scrolling away and back. The pointer
 * handler switches the pager's user scrolling on and off. It turns scrolling off during pinches
 * and while panning inside a zoomed image, and back on once the pan reaches a horizontal edge or
 * the image is unzoomed. The settled page is reported through onPageChanged, and a dot indicator
 * sits over the bottom edge.
 */
package de.taltenex.features.product.presentation

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import de.taltenex.R
import de.taltenex.features.common.ext.isOneFingerGesture
import de.taltenex.features.common.ext.isTwoFingerGesture
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.view.viewmodels.ProductImageVM

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

import kotlin.math.abs
import kotlin.math.sqrt

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ImageViewerScreen(
    images: List<ProductImageVM>,
    initialPage: Int,
    onPageChanged: (Int) -> Unit,
    onCloseClicked: () -> Unit,
) {
    // The start page is clamped into 0..size-1, so with three images an initialPage of 5 opens
    // page 2; that range needs at least one image.
    val pagerState = rememberPagerState(
        initialPage = initialPage.coerceIn(0, images.size - 1),
        pageCount = { images.size },
    )

    // Every page starts at scale 1; the unkeyed remember builds this map only once, from the
    // images list present at first composition.
    val scaleStates = remember { mutableStateMapOf<Int, Float>().apply { images.indices.forEach { this[it] = 1f } } }
    // Every page starts with no pan offset, built once like the scale map.
    val offsetStates = remember { mutableStateMapOf<Int, Offset>().apply { images.indices.forEach { this[it] = Offset.Zero } } }

    // Shared between the gesture handler, which writes it, and the pager, which reads it to allow
    // or block swiping.
    var userScrollEnabled by remember { mutableStateOf(true) }
    // Passed to each ProductDetailImage and cleared by the delayed effect below.
    var shouldAnimate by remember { mutableStateOf(true) }
    // A fling moves at most one page and snaps with a 600 ms tween.
    val flingBehavior =
        PagerDefaults.flingBehavior(
            pagerState,
            pagerSnapDistance = PagerSnapDistance.atMost(1),
            snapAnimationSpec = tween(600),
        )

    // Keyed on currentPage, so it runs on first composition and again each time the current page
    // changes.
    LaunchedEffect(pagerState.currentPage) {
        onPageChanged(pagerState.currentPage)
    }

    // The Unit key runs this once per entry into composition, so the flag is true only for the
    // first 500 ms.
    LaunchedEffect(Unit) {
        delay(500)
        shouldAnimate = false
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(taltenexWhite)
    ) {
        // The column holds the top bar and the pager below the status bar; the indicator row is
        // drawn over it by the enclosing Box.
        Column(modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .zIndex(0f)) {

            // A transparent, flat bar whose only content is the close button.
            TopAppBar(
                title = {},
                modifier = Modifier
                    .background(Color.Transparent)
                    .zIndex(1f),
                navigationIcon = {
                    IconButton(
                        onClick = onCloseClicked,
                        content = {
                            Icon(
                                imageVector = Icons.Outlined.Close,
                                tint = taltenexBlack,
                                contentDescription = "close full screen image view",
                            )
                        },
                    )
                },
                backgroundColor = Color.Transparent,
                elevation = 0.dp,
            )

            // The pager node is marked invisibleToUser in semantics, while each page's image sets
            // its own content description below.
            HorizontalPager(
                state = pagerState,
                modifier =
                    Modifier
                        .background(taltenexWhite)
                        .fillMaxSize()
                        .weight(1f)
                        .semantics { invisibleToUser() },
                userScrollEnabled = userScrollEnabled,
                flingBehavior = flingBehavior,
            ) { page ->
                val currentScale = remember(page) { mutableFloatStateOf(scaleStates[page] ?: 1f) }
                // Page-local scale and offset are seeded from the shared maps and rebuilt when the
                // page index changes, so a revisited page restores its zoom.
                val currentOffset = remember(page) { mutableStateOf(offsetStates[page] ?: Offset.Zero) }

                // Each new page-local scale is written back into the shared map.
                LaunchedEffect(currentScale.floatValue) {
                    scaleStates[page] = currentScale.floatValue
                }

                // Each new page-local offset is written back into the shared map in the same way.
                LaunchedEffect(currentOffset.value) {
                    offsetStates[page] = currentOffset.value
                }

                val imageViewModifier =
                    Modifier
                        .fillMaxSize()
                        .pointerInput(page) {
                            // A double tap steps the scale 1 → 2 → 4 → 1; any other value left by
                            // pinching, such as 2.7, drops straight to 1.
                            detectTapGestures(
                                onDoubleTap = {
                                    currentScale.floatValue =
                                        when (currentScale.floatValue) {
                                            1f -> 2f
                                            2f -> 4f
                                            4f -> 1f
                                            else -> 1f
                                        }
                                    if (currentScale.floatValue == 1f) {
                                        // Going back to scale 1 also recentres the image.
                                        currentOffset.value = Offset.Zero
                                    }
                                },
                            )
                        }.pointerInput(page) {
                            // Two fingers zoom the image, one finger pans it while zoomed in
                            coroutineScope {
                                // Multiplier that widens or narrows the vertical pan limit
                                // computed below.
                                val maxPanVertical = 1.6f
                                // Loops until the pointerInput coroutine is cancelled, which
                                // happens when the page key changes or the page leaves
                                // composition.
                                awaitPointerEventScope {
                                    while (true) {
                                        val event = awaitPointerEvent()
                                        // The size is read on each event, so the pan limits follow
                                        // the current layout size.
                                        val width = size.width.toFloat()
                                        val height = size.height.toFloat()

                                        when {
                                            // While the event counts as a two-finger gesture,
                                            // paging is blocked so the pinch does not swipe pages;
                                            // the first two changes are taken as the two fingers.
                                            event.isTwoFingerGesture() -> {
                                                userScrollEnabled = false
                                                val pointer1 = event.changes[0]
                                                val pointer2 = event.changes[1]

                                                val distance =
                                                    calculateDistance(
                                                        pointer1.position,
                                                        pointer2.position,
                                                    )
                                                val previousDistance =
                                                    calculateDistance(
                                                        pointer1.previousPosition,
                                                        pointer2.previousPosition,
                                                    )
                                                // This is the ratio of the current finger spread to
                                                // the previous one. Fingers moving from 100 px to
                                                // 120 px apart give 1.2, so a scale of 2 becomes
                                                // 2.4.
                                                val scaleChange = distance / previousDistance

                                                // The scale is clamped to 1..4, the same range the
                                                // double tap cycles through.
                                                currentScale.floatValue =
                                                    (currentScale.floatValue * scaleChange)
                                                        .coerceIn(
                                                            1f,
                                                            4f,
                                                        )
                                                // A pinch that ends fully zoomed out also recentres
                                                // the image.
                                                if (currentScale.floatValue == 1f) {
                                                    currentOffset.value = Offset.Zero
                                                }
                                            }

                                            event.isOneFingerGesture() -> {
                                                // Panning only happens when zoomed; at scale 1 the
                                                // branch below re-enables scrolling so a one-finger
                                                // drag goes to the pager.
                                                if (currentScale.floatValue > 1f) {
                                                    val change = event.changes.first()
                                                    if (change.pressed) {
                                                        // The finger's movement is multiplied by the current
                                                        // scale before it is added to the offset.
                                                        val newOffset = currentOffset.value +
                                                            change.positionChange() * currentScale.floatValue
                                                        // Horizontal limit is half the extra scaled width: a
                                                        // width of 1000 at scale 2 gives ±500.
                                                        val maxX = (currentScale.floatValue - 1) * width / 2f
                                                        // Vertical limit also weighs the 1.6 multiplier and
                                                        // divides by scale: a height of 2000 at scale 2
                                                        // gives 1 × 1000 × 1.6 / 2 = 800.
                                                        val maxY = (currentScale.floatValue - 1) * height / 2f * maxPanVertical / currentScale.floatValue
                                                        currentOffset.value =
                                                            Offset(
                                                                newOffset.x.coerceIn(-maxX, maxX),
                                                                newOffset.y.coerceIn(
                                                                    -maxY,
                                                                    maxY,
                                                                ),
                                                            )
                                                        // Paging is re-enabled once the pan is within 10 px
                                                        // of a horizontal edge, so a further swipe there
                                                        // turns the page. With maxX 500, that means |x| ≥
                                                        // 490.
                                                        userScrollEnabled =
                                                            abs(currentOffset.value.x) >= maxX - 10f
                                                    }
                                                } else {
                                                    // When not zoomed, one-finger drags are left to the
                                                    // pager.
                                                    userScrollEnabled = true
                                                }
                                            }

                                            else -> {
                                                // Any other event, such as fingers lifting, gives
                                                // swiping back to the pager.
                                                userScrollEnabled = true
                                            }
                                        }
                                    }
                                }
                            }
                        }.graphicsLayer(
                            scaleX = currentScale.floatValue,
                            scaleY = currentScale.floatValue,
                            translationX = currentOffset.value.x,
                            translationY = currentOffset.value.y,
                        )

                // The Box carries both gesture handlers and the graphics layer, so the image is
                // scaled and translated around the layer's default centre origin.
                Box(modifier = imageViewModifier) {
                    // The description string is formatted from the alt text, the 1-based page
                    // number and the total, e.g. page index 0 of 3 gives 1 and 3.
                    images[page].let { image ->
                        val imageDescription =
                            stringResource(
                                id = R.string.product_image_list,
                                image.altText.toString(),
                                page + 1,
                                images.size,
                            )
                        val imageModifier =
                            Modifier.semantics {
                                contentDescription = imageDescription
                            }
                        // The image gets its URL, the semantics modifier with the description, and
                        // the startup animation flag.
                        ProductDetailImage(
                            image.imageUrl,
                            imageModifier,
                            shouldAnimate,
                        )
                    }
                }
            }
        }
        // Declared after the column inside the Box, so it draws above the pager at the bottom
        // centre, 32 dp above the navigation bar inset.
        Row(
            modifier =
                Modifier
                    .background(Color.Transparent)
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The indicator receives the current page and the page count.
            PagerDotsIndicator(
                pagerState.currentPage,
                images.size,
            )
        }
    }
}

/**
 * Euclidean distance between two points; (0,0) and (3,4) give 5, used as the finger spread for
 * pinch scaling.
 */
private fun calculateDistance(p1: Offset, p2: Offset): Float {
    val dx = p1.x - p2.x
    val dy = p1.y - p2.y
    return sqrt(dx * dx + dy * dy)
}
