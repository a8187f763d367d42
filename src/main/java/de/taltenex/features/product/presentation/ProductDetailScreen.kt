/*
 * Renders the product detail page from a ProductDetailScreenState. It shows either a full-screen
 * error case, or a loader-wrapped lazy list of typed items with a sticky add-to-cart bar and an
 * image zoom overlay, followed by optional size and amount bottom sheets. User actions leave only
 * through the callback parameters. The screen keeps just local UI state: the measured sticky bar
 * height, a focus requester for the shipping accordion, and a zoom state shared by the image
 * slider, the list and the overlay. The scroll position in listState decides when the sticky bar
 * appears and is driven by the scroll-to-shipping request.
 */
package de.taltenex.features.product.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.core.domain.model.AccordionModel
import de.taltenex.features.core.presentation.AmountBottomSheetWidget
import de.taltenex.features.core.presentation.CenteredLoaderWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.SizesBottomSheetWidget
import de.taltenex.features.errorcase.presentation.GenericErrorCase
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.ProductSku
import de.taltenex.features.recommendation.presentation.RecommendationWidget
import de.taltenex.features.themeworld.presentation.GlobalInfoTeaserWidget
import de.taltenex.model.utils.Utils
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.view.views.WaveView

import timber.log.Timber

/**
 * Milliseconds used for both the slide and the fade of the sticky bar, on enter and on exit.
 */
private const val STICKY_ANIMATION_DURATION = 300

/**
 * Holds no business state of its own; every change goes out through a callback and comes back in
 * through state. listState is a parameter, so a caller that passes its own keeps the scroll
 * position.
 */
@Composable
internal fun ProductDetailScreen(
    state: ProductDetailScreenState,
    onEvent: (Event) -> Unit,
    onTrack: (String?) -> Unit,
    onPageChanged: (Int) -> Unit,
    onSizeSelected: (ProductSku) -> Unit,
    onAmountSelected: (Int) -> Unit,
    onSheetDismiss: () -> Unit,
    onStickyShippingClick: () -> Unit,
    onStickyAddToCart: () -> Unit,
    onErrorButton: () -> Unit,
    onAccordionOpenChanged: (AccordionModel, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState()
) {

    // Read here because the onSizeChanged lambda below is not composable and cannot read
    // LocalDensity itself; it is needed to turn measured pixels into dp.
    val density = LocalDensity.current
    // Bottom content padding of the list, follows the measured height of the sticky button
    val bottomPadding = remember { mutableStateOf(96.dp) }
    // Copied into a local val so the when below can smart-cast and match on it.
    val error = state.error
    if (error != null) {
        val errorModifier = modifier.fillMaxSize().background(taltenexWhite)
        when (error) {
            // Only this case offers a reload button, wired to onErrorButton; LOAD_ERROR shows copy
            // and image only.
            ProductDetailError.NOT_FOUND -> {
                GenericErrorCase(
                    modifier = errorModifier,
                    errorMessage = stringResource(R.string.inactive_products_copy),
                    image = R.drawable.keine_suchergebnisse,
                    title = stringResource(R.string.inactive_products_headline),
                    button = HxButtonVM(
                        label = stringResource(R.string.inactive_products_reload_button),
                        color = taltenexBlue,
                        iconId = R.drawable.ic_arrow_right_18,
                        onClick = onErrorButton
                    )
                )
            }

            ProductDetailError.LOAD_ERROR -> {
                // The connection is checked while composing, so the offline copy is chosen only if
                // checkConnection returns false at that moment; it is not rechecked until
                // recomposition.
                GenericErrorCase(
                    modifier = errorModifier,
                    errorMessage = stringResource(
                        if (Utils.checkConnection(LocalContext.current)) {
                            R.string.product_error_loading_copy
                        } else {
                            R.string.product_error_loading_copy_offline
                        }
                    ),
                    image = R.drawable.keine_internetverbindung
                )
            }
        }
        // Returning here means neither the loader content nor the bottom sheets are shown while an
        // error is present.
        return
    }

    CenteredLoaderWidget(loading = state.isLoading) {
        val shippingFocusRequester = remember { FocusRequester() }
        // The same zoom state goes to the slider and the overlay and also disables list scrolling
        // while a zoom is active.
        val zoomState = rememberProductImageZoomState()

        // The effect restarts whenever the request value changes, so each new request must carry a
        // new value; only positive values scroll.
        LaunchedEffect(state.scrollToShippingRequest) {
            if (state.scrollToShippingRequest!! > 0) {
                val target =
                    state.items.indexOfFirst { it is AccordionItem && it.model.type == "VIEW_SHIPPING_COST" }
                if (target >= 0) {
                    listState.animateScrollToItem(target)
                    // Focus is requested after the scroll so the item is composed; requestFocus
                    // throws if the requester is not attached to a node, which runCatching
                    // swallows.
                    runCatching { shippingFocusRequester.requestFocus() }
                }
            }
        }

        Box(modifier = modifier
            .fillMaxSize()
            .background(taltenexWhite)) {
            // The bottom padding keeps the last items reachable above the sticky bar, and
            // scrolling is off during zoom so list scrolling does not consume the zoom gestures.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = bottomPadding.value),
                userScrollEnabled = !zoomState.isZooming,
            ) {
                items(state.items) { item ->
                    when (item) {
                        is InfoTeaserItem -> GlobalInfoTeaserWidget(
                            modifier = Modifier,
                            themeWorldItem = item.infoTeaser,
                            onEvent = onEvent
                        )
                        is SpacerItem -> Spacer(modifier = Modifier.height(item.height))
                        is ImageSliderItem -> ProductImageSliderWidget(
                            model = item.model,
                            zoomState = zoomState,
                            onEvent = onEvent,
                            onPageChanged = onPageChanged
                        )
                        is ColorPickerItem -> ColorPickerRow(
                            productName = item.productName,
                            colors = item.colors,
                            onEvent = onEvent
                        )
                        is ConfigurationItem -> ProductConfigurationWidget(
                            config = item.config,
                            onEvent = onEvent
                        )
                        is WaveItem -> ProductWaveWidget(
                            type = WaveView.Companion.WaveType.BOTTOM,
                            color = item.color
                        )
                        is AccordionItem -> {
                            // Only the shipping accordion gets the focus requester, which makes it
                            // the scroll-to-shipping target, and it is rendered as the last
                            // accordion.
                            val isShipping = item.model.type == "VIEW_SHIPPING_COST"
                            // Resolved during composition so the click lambda passes a plain
                            // string; without headlineRes onTrack receives null.
                            val headline = item.model.headlineRes?.let { stringResource(it) }
                            ProductDetailAccordionWidget(
                                modifier = if (isShipping) Modifier
                                    .focusRequester(shippingFocusRequester)
                                    .focusable() else Modifier,
                                vm = item.model,
                                onClick = { onTrack(headline) },
                                isLast = isShipping,
                                onToggle = { open ->
                                    onAccordionOpenChanged(item.model, open)
                                }
                            )
                        }
                        is RecommendationItem -> {
                            // Renders nothing until recommendation state is present.
                            item.recommendationState?.let { recommendationState ->
                                RecommendationWidget(
                                    state = recommendationState,
                                    onEvent = onEvent
                                )
                            }
                        }
                    }
                }
            }

            // The first ConfigurationItem supplies the sticky bar's data; without one the bar
            // stays hidden.
            val bottomConfiguration = state.items.filterIsInstance<ConfigurationItem>().firstOrNull()?.config
            // derivedStateOf recomposes only when the boolean flips, not on every scroll frame,
            // and the remember key rebuilds it for a new trigger index. Example: with
            // stickyTriggerIndex 3, a first visible index of 2 hides the bar and 3 shows it.
            val showBottomConfiguration = remember(state.stickyTriggerIndex) {
                derivedStateOf {
                    listState.firstVisibleItemIndex >= state.stickyTriggerIndex
                }
            }
            // The offset lambda returns the full height, so the bar slides in from just below the
            // bottom edge and out the same way while fading.
            AnimatedVisibility(
                visible = showBottomConfiguration.value && bottomConfiguration != null,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically(animationSpec = tween(STICKY_ANIMATION_DURATION)) { it } + fadeIn(
                    tween(
                        STICKY_ANIMATION_DURATION
                    )
                ),
                exit = slideOutVertically(animationSpec = tween(STICKY_ANIMATION_DURATION)) { it } + fadeOut(
                    tween(
                        STICKY_ANIMATION_DURATION
                    )
                )
            ) {
                Box(
                    modifier = Modifier.onSizeChanged { size ->
                        val height = with(density) { size.height.toDp() }
                        Timber.tag("ProductDetailScreen").d("height: $height")
                        // The list padding follows the bar's measured height; 96.dp applies until
                        // the first measurement. Nothing here resets the value when the bar hides,
                        // so the list keeps the last measured padding.
                        bottomPadding.value = height
                    }
                ) {
                    // Add to cart is enabled only if the product is purchasable and a selected SKU
                    // exists and is purchasable; null skus or no selected SKU disables it.
                    bottomConfiguration?.let { productConfig ->
                        StickyShoppingButtonWidget(
                            productPrice = productConfig.price,
                            showPriceFixing = productConfig.hasPriceFixing,
                            priceFixingText = productConfig.priceFixingAnnotation,
                            addToCartEnabled = (productConfig.product.purchasable && productConfig.skus?.find { sku -> sku.selected }?.purchasable == true),
                            onShippingClick = onStickyShippingClick,
                            onAddToCartClick = onStickyAddToCart
                        )
                    }
                }
            }

            // Drawn last inside the Box, so it lies above both the list and the sticky bar.
            ProductImageZoomOverlay(state = zoomState)
        }
    }

    // The sheets sit outside the loader, so they show whatever the value of isLoading is. A null
    // item or one that is not a ProductSku dismisses the sheet instead of selecting.
    state.sizeSheetConfig?.let { config ->
        SizesBottomSheetWidget(
            skus = config.skus ?: emptyList(),
            showAvailability = (config.state != ProductAvailability.ARRIVE_LATER),
            onItemSelected = { item ->
                (item?.item as? ProductSku)?.let { sku -> onSizeSelected(sku) } ?: onSheetDismiss()
            },
            onCloseButtonTap = onSheetDismiss
        )
    }

    state.amountSheetConfig?.let { config ->
        val amountLimit = config.skus?.getOrNull(config.selectedSku)?.inventory ?: 0
        // Only an Int item reports an amount; any other item, or null, dismisses the sheet.
        AmountBottomSheetWidget(
            quantity = config.quantity,
            inventory = amountLimit,
            onItemSelected = { item ->
                (item?.item as? Int)?.let { amount -> onAmountSelected(amount) }
                    ?: onSheetDismiss()
            },
            onCloseButtonTap = onSheetDismiss
        )
    }
}
