/*
 * Renders a horizontally scrolling row of category items from a CategorySlider theme-world item,
 * with the row sized to fit its tallest entry. The first composable measures every category
 * offscreen, keeps the largest pixel height in state, and passes it as Dp to the second
 * composable. The second restores the row's scroll position from SelectedIndexViewModel when it
 * enters composition and saves it again whenever an item emits an event. It also stops parent
 * views from intercepting horizontal drags, and items that are not a CategorySlider render
 * nothing.
 */
package de.taltenex.features.themeworld.presentation

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.SelectedIndexViewModel
import de.taltenex.features.themeworld.domain.model.CategorySlider
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.presentation.theme.taltenexLightGrey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun CategorySliderWidget(
    themeWorldItem: ThemeWorldItem,
    onEvent: (Event) -> Unit,
) {
    if (themeWorldItem !is CategorySlider) {
        return
    }

    val maxItemHeight = remember { mutableIntStateOf(0) }
    val density = LocalDensity.current

    // Measures every category item to find the tallest one; nothing is placed here.
    SubcomposeLayout { constraints ->
        val heights = themeWorldItem.categories.map { categoryItem ->
            val placeable = subcompose(categoryItem) {
                Box(
                    modifier = Modifier.wrapContentSize(),
                    contentAlignment = Alignment.TopStart,
                ) { CategorySliderWidgetItemWidget(categoryItem, onEvent) }
            }[0].measure(constraints)

            // Each item is measured with this slot's incoming constraints, so the recorded height
            // is the one the item takes within those limits.
            placeable.height
        }

        // An empty category list yields 0, which leaves only the 48dp of vertical padding.
        maxItemHeight.intValue = heights.maxOrNull() ?: 0

        Timber.tag("CategorySliderWidget").d("heights: $heights")
        Timber.tag("CategorySliderWidget").d("maxHeight: ${maxItemHeight.intValue}")

        // The layout has zero size and places nothing, so the measured items never appear and the
        // probe takes no space.
        layout(0, 0) {}
    }

    CategorySliderWidget(
        themeWorldItem = themeWorldItem,
        height = with(density) { maxItemHeight.intValue.toDp() },
        onEvent = onEvent,
    )
}

@Composable
fun CategorySliderWidget(
    themeWorldItem: ThemeWorldItem,
    height: Dp? = null,
    onEvent: (Event) -> Unit,
    selectedIndexViewModel: SelectedIndexViewModel = hiltViewModel(),
) {
    if (themeWorldItem !is CategorySlider) {
        return
    }

    Timber.tag("CategorySliderWidget").d("height: $height")

    val listState = rememberLazyListState()
    // Last saved scroll position of the list
    val selectedItemIndex = selectedIndexViewModel.firstVisibleItemIndex.collectAsState()
    val selectedItemOffset = selectedIndexViewModel.firstVisibleItemOffset.collectAsState()

    // Runs once when the widget enters composition. It jumps to the index and pixel offset the
    // view model last stored, e.g. index 3 with offset 20 shows item 3 scrolled 20px past its
    // start.
    LaunchedEffect(Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            listState.scrollToItem(
                selectedItemIndex.value,
                selectedItemOffset.value
            )
        }
    }

    val flingBehavior = rememberSnapFlingBehavior(listState)
    val parent = LocalView.current.parent as? ViewGroup

    // Adds the 24dp top and 24dp bottom content padding, so a tallest item of 120dp gives a 168dp
    // row. With null the row wraps its content.
    val heightModifier =
        if (height == null) Modifier else Modifier.height(height + 48.dp)

    val modifier = Modifier
        .then(heightModifier)
        .background(color = taltenexLightGrey)
        .pointerInput(Unit) {
            // While a horizontal drag is running, the hosting Android view's parent is asked not
            // to intercept touches, so an enclosing scroll container does not take over the
            // gesture. The drag end releases this.
            detectHorizontalDragGestures(
                onDragStart = { parent?.requestDisallowInterceptTouchEvent(true) },
                onDragEnd = { parent?.requestDisallowInterceptTouchEvent(false) },
                onHorizontalDrag = { _, _ ->
                    parent?.requestDisallowInterceptTouchEvent(true)
                },
            )
        }

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            start = 10.dp,
            top = 24.dp,
            end = 10.dp,
            bottom = 24.dp,
        ),
        flingBehavior = flingBehavior,
    ) {
        itemsIndexed(
            themeWorldItem.categories,
            key = { index, categoryItem -> "$index:${categoryItem.hashCode()}" },
        ) { index, categoryItem ->
            Spacer(Modifier.width(6.dp))

            // Stores the current first visible index and offset before forwarding the event, so
            // that the next time this widget enters composition it scrolls back to where the user
            // was.
            CategorySliderWidgetItemWidget(categoryItem) { event ->
                selectedIndexViewModel.updateIndex(
                    listState.firstVisibleItemIndex,
                    listState.firstVisibleItemScrollOffset
                )

                onEvent(event)
            }

            Spacer(Modifier.width(6.dp))
        }
    }
}

//region Previews
@PreviewScreenSizes
@PreviewFontScale
@Preview
@Composable
fun SliderWidgetPreview() {

}
//endregion
