/*
 * Shows a horizontal row of recommended products for a theme world teaser. The first overload
 * builds the tracking info, asks RecommendationViewModel to load recommendations for the teaser's
 * widget and page, and collects the resulting state. It passes that state to the second overload.
 * The second overload shows nothing on error, a loading widget while loading, and a titled product
 * row once data is present. The row's scroll position is kept in SelectedIndexViewModel: it is
 * saved whenever a product emits an event and restored when the row first enters composition.
 */
package de.taltenex.features.recommendation.presentation

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.SelectedIndexViewModel
import de.taltenex.features.product_list.presentation.ProductWidget
import de.taltenex.features.product_list.presentation.getProductCellHeight
import de.taltenex.features.recommendation.domain.model.RecommendationTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.tracking.domain.model.RecommendationTracking
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun RecommendationWidget(
    themeWorldItem: ThemeWorldItem,
    tracking: RecommendationTracking? = null,
    trackingManager: TrackingManager,
    onEvent: (Event) -> Unit,
) {
    // Any other ThemeWorldItem renders nothing; this check also smart-casts the item, so title,
    // widgetId and pageId can be read as teaser fields below.
    if (themeWorldItem !is RecommendationTeaser) return
    val userDataSegments = trackingManager.userDataSegments
    // Without explicit tracking info, the teaser's own data is used.
    val trackingInfo = tracking ?: RecommendationTracking(themeWorldItem.title, themeWorldItem.widgetId.toInt(), "Reco-PDS")
    val viewModel: RecommendationViewModel = hiltViewModel()
    // The view model gets no return value back here; its result arrives through
    // specificRecommendationState, collected below.
    viewModel.getRecommendationForWidgetAndPageId(
        widgetId = themeWorldItem.widgetId.toInt(),
        pageId = themeWorldItem.pageId,
        userSegments = userDataSegments,
        recommendationTracking = trackingInfo,
    )

    // collectAsState recomposes this widget with each new state the view model emits.
    val recommendationState by viewModel.specificRecommendationState.collectAsState()
    RecommendationWidget(recommendationState, onEvent)
}

@Composable
fun RecommendationWidget(
    state: RecommendationViewModel.RecommendationState,
    onEvent: (Event) -> Unit,
    selectedIndexViewModel: SelectedIndexViewModel = hiltViewModel(),
) {
    // Obtained through hiltViewModel, so the stored index and offset belong to the enclosing view
    // model owner and outlive this composition.
    val indexModel = selectedIndexViewModel

    // An error takes precedence over the loading and data flags; if neither loading nor hasData is
    // set either, nothing is drawn.
    if (state.hasError) {
        return
    }
    if (state.isLoading) {
        RecommendationLoadingWidget()
    } else if (state.hasData) {
        val listState = rememberLazyListState()

        val firstVisibleItemIndex = indexModel.firstVisibleItemIndex.collectAsState()
        val firstVisibleItemScrollOffset = indexModel.firstVisibleItemOffset.collectAsState()

        // Restores the last stored scroll position of the row.
        LaunchedEffect(key1 = Unit, block = {
            CoroutineScope(Dispatchers.Main).launch {
                listState.scrollToItem(firstVisibleItemIndex.value, firstVisibleItemScrollOffset.value)
            }
        })

        val screenWidth = LocalConfiguration.current.screenWidthDp
        val itemSpacing = 8
        // For a 360 dp wide screen, (360 - 8) / 2.5 = 140.8 dp, so two full cells and half of a
        // third are visible.
        val itemWidth = ((screenWidth - itemSpacing) / 2.5).dp
        val products = state.products
        // One height is computed from all product prices and passed to every cell, so all cells in
        // the row are the same height.
        val productCellHeight =
            getProductCellHeight(displayColors = false, prices = products.map { it.price }, cellWidth = itemWidth)

        Column(
            modifier = Modifier.background(color = taltenexWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = state.title.toString(),
                style = regularM.copy(color = taltenexBlack),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A null overscroll configuration turns off the overscroll effect for this row.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                LazyRow(
                    state = listState,
                ) {
                    // The spacers are list items rather than content padding, so they count in
                    // firstVisibleItemIndex: index 0 is this spacer, and product n sits at index n
                    // + 1.
                    item { HorizontalSpacer(width = 16.dp) }
                    itemsIndexed(products) { _, product ->
                        ProductWidget(
                            themeWorldItem = product,
                            modifier = Modifier.width(itemWidth),
                            height = productCellHeight,
                            displayColors = false,
                            onEvent = { event ->
                                indexModel.updateIndex(
                                    listState.firstVisibleItemIndex,
                                    listState.firstVisibleItemScrollOffset,
                                )
                                onEvent(event)
                            },
                        )
                    }
                    item { HorizontalSpacer(width = 16.dp) }

                }
            }
        }
    }
}
