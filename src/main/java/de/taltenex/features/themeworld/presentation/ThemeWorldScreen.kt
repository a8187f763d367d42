/*
 * Shows a theme-world page as one lazy vertical list built from the state's items. While the state
 * is loading or has an error, a loader, an error view or a fallback event replaces the list. Once
 * the list exists, the screen reports a page view, restores a saved scroll offset, keeps the
 * family-card button state tied to the first visible index, asks for more items from a trailing
 * loader row and scrolls to an anchor. Each row goes through ColumnItem, which passes the same
 * item to a fixed sequence of widget composables. Every user action goes back through the shared
 * onEvent callback.
 */
package de.taltenex.features.themeworld.presentation

import android.any.TAG
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.common.AppBarNestedScrollConnection
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.errorcase.presentation.NoConnectionErrorCase
import de.taltenex.features.feed.presentation.FeedEmptyStateWidget
import de.taltenex.features.feed.presentation.FeedFooterWidget
import de.taltenex.features.feed.presentation.FeedTitleWidget
import de.taltenex.features.feed.presentation.InfoTeaserWidget
import de.taltenex.features.feed.presentation.OrderHistoryWidget
import de.taltenex.features.product_list.presentation.ProductWidget
import de.taltenex.features.product_list.presentation.collectProductPrices
import de.taltenex.features.product_list.presentation.getProductCellHeight
import de.taltenex.features.recommendation.presentation.RecommendationWidget
import de.taltenex.features.themeworld.common.Constants
import de.taltenex.features.themeworld.domain.model.MarkableTeaser
import de.taltenex.features.themeworld.domain.model.ProductListFilter
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.listener.PseudoLinkTouchListener
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexWhite

import timber.log.Timber

/**
 * The early returns come before any remember or LaunchedEffect call, so the list state, the scroll
 * restore and the page-view effect only start once the state is neither loading nor in error. If
 * the state goes back to loading, these are dropped and created again later.
 */
@Composable
fun ThemeWorldScreen(
    modifier: Modifier,
    themeWorldScreenState: ThemeWorldScreenState,
    isFallbackScreen: Boolean,
    scrollPosition: ThemeWorldScrollPosition,
    trackingManager: TrackingManager,
    anchorScrollPosition: Int? = null,
    anchorName: String? = null,
    onErrorClick: () -> Unit,
    onEvent: (Event) -> Unit,
    onPageView: (HashMap<String, Any>) -> Unit
) {
    if (themeWorldScreenState.isLoading) {
        Loader()
        return
    }
    // In the error case, only a normal screen shows the reload view, which calls onErrorClick. A
    // fallback screen instead emits Event.FallbackScreen straight from composition, so the event
    // is sent again on every recomposition while hasError stays true.
    if (themeWorldScreenState.hasError) {
        if (!isFallbackScreen) {
            NoConnectionErrorCase(color = taltenexBlue, onReload = onErrorClick)
        } else {
            onEvent(Event.FallbackScreen)
        }
        return
    }

    val listState = rememberLazyListState()

    // The stored flag defaults to false. It is read again on each recomposition and passed to
    // every row, where ColumnItem uses it to decide whether UnknownWidget is drawn and whether it
    // is highlighted.
    val displayThemeWorldError = SharedPrefManager.getBooleanFromPreferencesById(
        LocalContext.current,
        "DISPLAY_THEMEWORLD_ERRORS", false
    )

    // Keyed on Unit, so it runs once each time this part of the screen enters composition. It
    // sends a new HashMap copied from the state's tracking data.
    LaunchedEffect(Unit) {
        onPageView(HashMap(themeWorldScreenState.trackingData))
    }

    // Restore the saved scroll position
    LaunchedEffect(key1 = Unit) {
        Timber.tag("ThemeWorldScreen").d("scrollPosition: $scrollPosition")
        // A freshly remembered list state starts at index 0 with offset 0. A saved position of (0,
        // 0) therefore causes no scroll and no event. A saved position of (5, 120) jumps to item 5
        // at a 120 px offset and then emits ResetScrollPosition.
        val firstVisibleItemIndex = listState.firstVisibleItemIndex
        val firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset
        Timber.tag("ThemeWorldScreen")
            .d("scrollPosition $firstVisibleItemIndex != ${scrollPosition.index} || $firstVisibleItemScrollOffset != ${scrollPosition.offset}")

        if (firstVisibleItemIndex != scrollPosition.index || firstVisibleItemScrollOffset != scrollPosition.offset) {
            Timber.tag("ThemeWorldScreen")
                .d("need to scrollPosition: $scrollPosition")
            listState.scrollToItem(scrollPosition.index, scrollPosition.offset)
            onEvent(Event.ResetScrollPosition())
        }
    }

    // derivedStateOf makes readers update only when the comparison result flips, not on every
    // change of the first visible index.
    val shrinkFamilyCardButton = remember {
        derivedStateOf { listState.firstVisibleItemIndex >= Constants.FAMILY_CARD_BUTTON_SHRINK_POSITION }
    }

    // The connection is given the item count when it is built, so it is recreated whenever the
    // number of items changes.
    val connection = remember(themeWorldScreenState.items.size) {
        AppBarNestedScrollConnection(listState, themeWorldScreenState.items.size, onEvent)
    }

    dimensionResource(R.dimen.bottombar_height)

    val themeWorldItems = themeWorldScreenState.items
    // One cell height is worked out from the product prices across all items. The same value is
    // passed to every row as productCellHeight.
    val productCellHeight = getProductCellHeight(true, themeWorldItems.collectProductPrices())

    // Keyed on the boolean itself, so the toggle event fires once on first composition and again
    // each time the threshold is crossed in either direction.
    LaunchedEffect(shrinkFamilyCardButton.value) {
        Timber.tag("ThemeWorldScreen")
            .d("event: ToggleFamilyCardButton")
        onEvent(Event.ToggleFamilyCardButton(shrinkFamilyCardButton.value))
    }

    // Providing null as the overscroll configuration turns off the overscroll effect for
    // everything inside this block, including the list.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(taltenexWhite),
            contentAlignment = Alignment.TopStart
        ) {

            // The app-bar connection comes first in the chain. The interop connection after it
            // passes nested scroll to a surrounding Android View parent.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(connection)
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                state = listState

            ) {
                // The key combines position and hashCode. An item whose content or index changes
                // therefore gets a new key, and its row state is not reused.
                items(
                    themeWorldItems.size,
                    key = { index -> "$index:${themeWorldItems[index].hashCode()}" },
                    contentType = { null }
                ) { index ->
                    val item = themeWorldItems[index]
                    ColumnItem(
                        modifier = modifier,
                        themeWorldItem = item,
                        displayThemeWorldError = displayThemeWorldError,
                        sizeType = SizeType.CALCULATE_WITH_RATIO,
                        trackingManager = trackingManager,
                        productCellHeight = productCellHeight,
                        anchorName = anchorName,
                        withPadding = true,
                        onEvent = onEvent
                    )
                    // The empty-state widget gets every item together with the reload callback,
                    // right after that item's ColumnItem.
                    FeedEmptyStateWidget(item, onErrorClick)
                }

                // This trailing row is composed only when the list is laid out up to its end.
                // Composing it is what triggers paging.
                item {
                    if (themeWorldScreenState.canDisplayLoader) {
                        Row(
                            modifier = Modifier
                                .height(100.dp)
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Loader()
                        }
                    }

                    // The event is sent during composition, so every recomposition of this row
                    // that meets all three conditions sends LoadMoreItems again.
                    if (!listState.isScrollInProgress && !themeWorldScreenState.hasError && themeWorldScreenState.canDisplayLoader) {
                        onEvent(Event.LoadMoreItems)
                    }
                }
            }
        }
    }

    // Scroll to the anchored item
    LaunchedEffect(key1 = anchorScrollPosition) {
        // With a non-null anchor such as 3, the list jumps to item 4 and then animates back to
        // item 3, so the anchor arrives with a short visible scroll. A null anchor does nothing.
        // The effect runs again whenever the anchor value changes.
        Timber.tag(TAG).d("anchorScrollPosition: $anchorScrollPosition")
        anchorScrollPosition?.let { position ->
            listState.scrollToItem(position+1)
            listState.animateScrollToItem(position)
        }
    }



}

/**
 * Passes one item to every widget composable in a fixed order, each with the same modifier, cell
 * height and onEvent. Several of them get a fresh PseudoLinkTouchListener built from onEvent and
 * the item on each composition.
 */
@Composable
fun ColumnItem(
    modifier: Modifier,
    themeWorldItem: ThemeWorldItem,
    displayThemeWorldError: Boolean,
    sizeType: SizeType,
    trackingManager: TrackingManager,
    productCellHeight: Dp,
    anchorName: String? = null,
    withPadding: Boolean = false,
    onEvent: (Event) -> Unit
) {
    HorizontalContainerWidget(
        modifier = modifier,
        themeWorldItem = themeWorldItem,
        displayThemeWorldError = displayThemeWorldError,
        trackingManager = trackingManager,
        itemHeight = productCellHeight,
        onEvent = onEvent
    )

    VerticalContainerWidget(
        modifier = modifier,
        themeWorldItem = themeWorldItem,
        displayThemeWorldError = displayThemeWorldError,
        trackingManager = trackingManager,
        itemHeight = productCellHeight,
        onEvent = onEvent
    )

    val teaser = themeWorldItem as? MarkableTeaser
    // Horizontal padding is skipped only when the item is a MarkableTeaser whose
    // padding.horizontal is exactly false. A non-teaser item, or a null padding, counts as padded
    // as long as withPadding is true.
    val enablePadding = withPadding &&
            teaser?.padding?.horizontal != false
    PaddingContainer(enablePadding) {
        // hasPadding receives withPadding itself, not enablePadding. It can therefore be true even
        // when the surrounding container adds no padding.
        SingleImageTeaserWidget(
            modifier = modifier,
            themeWorldItem = themeWorldItem,
            sizeType = sizeType,
            hasPadding = withPadding,
            size = productCellHeight
        )
    }

    PaddingContainer(withPadding) {
        LegalTextWidget(
            themeWorldItem = themeWorldItem,
            listener = PseudoLinkTouchListener(onEvent, themeWorldItem)
        )
    }

    ProductWidget(
        themeWorldItem = themeWorldItem,
        height = productCellHeight,
        onEvent = onEvent
    )

    StageTeaserWidget(
        modifier = modifier,
        themeWorldItem = themeWorldItem,
        sizeType = sizeType,
        onEvent = onEvent,
        onTouchListener = PseudoLinkTouchListener(onEvent, themeWorldItem)
    )

    WaveTeaserWidget(
        modifier = modifier,
        themeWorldItem = themeWorldItem,
        sizeType = sizeType,
        withSidePadding = withPadding,
        onEvent = onEvent,
        onTouchListener = PseudoLinkTouchListener(onEvent, themeWorldItem)
    )

    RichTextWidget(
        modifier = modifier,
        themeWorldItem = themeWorldItem,
        listener = PseudoLinkTouchListener(onEvent, themeWorldItem)
    )
    ButtonTeaserWidget(modifier = modifier, themeWorldItem = themeWorldItem, onEvent = onEvent)

    FaqItemWidget(
        modifier = modifier,
        themeWorldItem = themeWorldItem,
        onEvent = onEvent,
        listener = PseudoLinkTouchListener(onEvent, themeWorldItem)
    )

    if (withPadding && !displayThemeWorldError) {
        // Unknown items stay hidden in padded lists unless errors are enabled
    } else {
        // In lists without padding, UnknownWidget is always composed, and it is highlighted only
        // when the error flag is set.
        UnknownWidget(
            themeWorldItem = themeWorldItem,
            highlighted = displayThemeWorldError
        )
    }

    RecommendationWidget(
        themeWorldItem = themeWorldItem,
        trackingManager = trackingManager,
        onEvent = onEvent
    )

    FeedTitleWidget(themeWorldItem = themeWorldItem)

    FeedFooterWidget(themeWorldItem = themeWorldItem)

    InfoTeaserWidget(
        modifier = modifier,
        themeWorldItem = themeWorldItem,
        onEvent = onEvent,
        listener = PseudoLinkTouchListener(onEvent, themeWorldItem)
    )

    OrderHistoryWidget(themeWorldItem, onEvent)

    GridTeaserWidget(
        modifier = modifier,
        themeWorldItem = themeWorldItem,
        displayThemeWorldError = displayThemeWorldError,
        trackingManager = trackingManager,
        size = productCellHeight,
        onEvent = onEvent
    )


    SliderTeaserWidget(
        modifier = modifier,
        themeWorldItem = themeWorldItem,
        displayThemeWorldError = displayThemeWorldError,
        trackingManager = trackingManager,
        initialSelection = anchorName,
        productCellHeight = productCellHeight,
        onEvent = onEvent
    )

    CategorySliderWidget(themeWorldItem, onEvent)

    HeadlineTextTeaserWidget(
        themeWorldItem = themeWorldItem,
        onEvent = onEvent,
        listener = PseudoLinkTouchListener(onEvent, themeWorldItem)
    )

    SpacerWidget(themeWorldItem)

    HeroCategoryTeaserWidget(
        item = themeWorldItem,
        onEvent = onEvent
    )

    HiddenPlaceHolderWidget(
        themeWorldItem = themeWorldItem
    )

    // Only this widget is chosen by a type check here. The item is smart-cast to ProductListFilter
    // before it is handed over.
    if (themeWorldItem is ProductListFilter) {
        ProductListFilterWidget(
            productListFilter = themeWorldItem,
            onEvent = onEvent
        )
    }
}

@Preview
@Composable
fun ThemeWorldScreenPreview() {

}
