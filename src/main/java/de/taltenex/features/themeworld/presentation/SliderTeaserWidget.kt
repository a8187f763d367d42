/*
 * Shows a teaser item as a horizontally snapping carousel of slides, and shows nothing for any
 * other theme world item. The selected slide index is observed state held in the view model. The
 * teaser list and initialSelection seed it, each new value scrolls the row, and a slide's event
 * stores that slide's index before reaching onEvent.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.themeworld.domain.model.SliderTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.model.tracking.TrackingManager

@Composable
fun SliderTeaserWidget(
    modifier: Modifier,
    themeWorldItem: ThemeWorldItem,
    displayThemeWorldError: Boolean,
    trackingManager: TrackingManager,
    initialSelection: String?,
    productCellHeight: Dp,
    onEvent: (Event) -> Unit,
    sliderViewModel: SlideTeaserViewModel = hiltViewModel()
) {
    // The smart cast gives the block below access to the teaser list.
    if (themeWorldItem is SliderTeaser) {
        val listState = rememberLazyListState()
        // A change in the view model's index recomposes this widget and restarts the scroll effect
        // keyed on it.
        val selectedItemIndex by sliderViewModel.selectedIndex.collectAsState()
        // This runs whenever the teaser list or initialSelection changes.
        LaunchedEffect(themeWorldItem.teaser, initialSelection) {
            sliderViewModel.setInitialIndex(themeWorldItem.teaser, initialSelection)
        }

        // scrollToItem jumps to the slide without animating, and this effect runs again only when
        // the index value changes.
        LaunchedEffect(selectedItemIndex) {
            listState.scrollToItem(selectedItemIndex)
        }

        // Snapping lets a fling settle on a slide boundary rather than between two slides.
        val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
        // Screen width minus the outer row padding and the spacing between slides
        val width = LocalConfiguration.current.screenWidthDp.dp - 32.dp - 16.dp

        LazyRow(
            modifier = Modifier.requiredHeight(450.dp),
            state = listState,
            flingBehavior = flingBehavior
        ) {
            // Only the first slide lacks start padding and only the last lacks end padding. With
            // three slides, that gives 0/8, 8/8 and 8/0, so neighbours sit 16dp apart; on a 360dp
            // screen each slide is 312dp wide.
            val teaserCount = themeWorldItem.teaser.size
            // Adding the index to the key keeps keys distinct when equal items appear twice.
            itemsIndexed(
                items = themeWorldItem.teaser,
                key = { index, item ->
                    "$index:${item.hashCode()}"
                }
            ) { index, teaserItem ->
                Column(
                    modifier = Modifier
                        .padding(
                            start = if (index != 0) 8.dp else 0.dp,
                            end = if (index != teaserCount - 1) 8.dp else 0.dp
                        )
                        .requiredWidth(width),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ColumnItem(
                        modifier = Modifier,
                        themeWorldItem = teaserItem,
                        displayThemeWorldError = displayThemeWorldError,
                        sizeType = SizeType.CALCULATE_WITH_RATIO,
                        trackingManager = trackingManager,
                        productCellHeight = productCellHeight
                    ) { event ->
                        sliderViewModel.updateIndex(index)
                        // The index is stored before the event is forwarded.
                        onEvent(event)
                    }
                }
            }
        }
    }
}
