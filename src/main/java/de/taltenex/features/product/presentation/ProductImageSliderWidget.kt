/*
 * Shows a product's images in a horizontal pager whose height comes from the screen size, with
 * badge overlays and a dot indicator. The pager stays in sync with the model both ways: a change
 * to model.currentItem scrolls the pager, and each settled page is reported through onPageChanged.
 * The shared zoomState goes to every ProductImage and also blocks swiping while any image is
 * zoomed.
 */
package de.taltenex.features.product.presentation

import android.content.isDeviceLanguageNL
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.domain.model.ImageSliderModel
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.product_list.presentation.ProductBadgeWidget

/**
 * Product image pager: viewport height limited to half the screen height,
 * horizontal page scroll, dot indicator when multiple images, sustainable + availability badges.
 *
 * @param onPageChanged optional listener for the settled page index.
 */
@Composable
fun ProductImageSliderWidget(
    model: ImageSliderModel,
    zoomState: ProductImageZoomState,
    onEvent: (Event) -> Unit,
    onPageChanged: (Int) -> Unit = {},
) {
    val images = model.images
    // Returning early also guards the coerceIn calls below, because coerceIn(0, -1) would throw
    // when its maximum is below its minimum.
    if (images.isEmpty()) return

    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp
    val imageWidth = screenWidthDp - 32.dp
    // A 400x800 dp portrait screen gives width 368 and height min(368, 400) = 368; a 800x400
    // landscape screen gives width 768 but height only 200.
    val imageHeight = minOf(imageWidth, screenHeightDp / 2)

    // Out-of-range indices are clamped, so currentItem 5 with three images opens on page 2.
    val initialPage = model.currentItem.coerceIn(0, images.size - 1)
    val pagerState = rememberPagerState(initialPage = initialPage) { images.size }
    // A fling never moves more than one page, and snapping animates over 600 ms.
    val snappyFling =
        PagerDefaults.flingBehavior(
            state = pagerState,
            pagerSnapDistance = PagerSnapDistance.atMost(1),
            snapAnimationSpec = tween(durationMillis = 600),
        )

    // This reruns only when model.currentItem changes; the page check skips a needless scroll when
    // the pager is already there, such as after the user's own swipe is echoed back.
    LaunchedEffect(model.currentItem) {
        val target = model.currentItem.coerceIn(0, images.size - 1)
        if (pagerState.currentPage != target) {
            pagerState.scrollToPage(target)
        }
    }

    // settledPage changes only once a scroll comes to rest, so pages passed mid-swipe are not
    // reported; this also fires once on first composition with the initial page.
    LaunchedEffect(pagerState.settledPage) {
        onPageChanged(pagerState.settledPage)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(imageHeight),
            contentAlignment = Alignment.TopStart,
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                flingBehavior = snappyFling,
                // We lock pager scrolling when any image in the viewport is zoomed always making us zoom the picture first by pinch-to-zoom or double-tap
                // or the user has no chance to scroll away
                userScrollEnabled = !zoomState.isZooming,
            ) { page ->
                val image = images[page]
                // The page is passed one-based, so index 1 of five images passes 2 and 5.
                val positionDescription =
                    stringResource(
                        R.string.pds_a11y_image_pager,
                        page + 1,
                        images.size,
                    )
                ProductImage(
                    image,
                    "${image.altText}, $positionDescription",
                    Modifier.fillMaxWidth(),
                    zoomState,
                    onEvent,
                )
            }
            // Placed after the pager in the same Box, the overlays are drawn on top of the images
            // at the top-start corner.
            SliderOverlays(model = model)
        }
        // With a single image, no indicator or its 32 dp of vertical padding is shown.
        if (images.size > 1) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // currentPage updates while dragging, so the dots move before the page settles.
                PagerDotsIndicator(
                    selectedPage = pagerState.currentPage,
                    pageCount = images.size,
                )
            }
        }
    }
}

@Composable
private fun SliderOverlays(model: ImageSliderModel) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(start = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        if (model.sustainable) {
            // The Dutch label artwork is chosen from the device language, not from any model
            // field.
            val sustainableLabelDrawable =
                if (context.isDeviceLanguageNL()) R.drawable.objects_sustainable_label_nl else R.drawable.objects_sustainable_label
            Image(
                painter = painterResource(sustainableLabelDrawable),
                contentDescription = stringResource(R.string.badge_a11y_sustainable),
            )
        }
        // The availability badge is always shown, below the sustainable label when that label is
        // present.
        ProductBadgeWidget(availability = model.product.availability)
    }
}
