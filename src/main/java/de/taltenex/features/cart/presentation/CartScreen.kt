/*
 * Renders the cart as one lazy list inside a loader and picks error, empty or filled content from
 * the cart state. When the font scale allows it, a checkout footer is also pinned over the bottom
 * of the list. CartScreen decides whether the footer is sticky, builds the rows through a chain of
 * LazyListScope extensions starting at cartItems, and runs a one-shot effect that scrolls to the
 * list end on request. Every user action leaves through the single onEvent callback.
 */
package de.taltenex.features.cart.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.cart.domain.model.Section
import de.taltenex.features.core.presentation.CenteredLoaderWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.SwipeToDeleteWidget
import de.taltenex.features.errorcase.presentation.NoConnectionErrorCase
import de.taltenex.features.recommendation.presentation.RecommendationViewModel
import de.taltenex.features.recommendation.presentation.RecommendationWidget
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.themeworld.presentation.GlobalInfoTeaserWidget
import de.taltenex.features.themeworld.presentation.SpacerWidget
import de.taltenex.presentation.components.ListHeaderWidget
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import kotlinx.coroutines.flow.first

@Composable
fun CartScreen(
    state: CartViewModel.CartState,
    recommendationState: RecommendationViewModel.RecommendationState,
    canDisplayPromoCodes: Boolean,
    scrollToShippingCosts: Boolean,
    onScrollToShippingCostsHandled: () -> Unit,
    onEvent: (Event) -> Unit,
) {
    // The footer is pinned only at a font scale of 1.3 or less; at 1.5, for example, it appears
    // only as the last list row and scrolls with the content.
    val stickyCheckoutButton = LocalConfiguration.current.fontScale <= StickyCheckoutMaxFontScale
    val listState = rememberLazyListState()

    ScrollToShippingCostsEffect(
        scrollToShippingCosts = scrollToShippingCosts,
        isLoading = state.isLoading,
        listState = listState,
        onHandled = onScrollToShippingCostsHandled,
    )

    CenteredLoaderWidget(loading = state.isLoading) {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(taltenexWhite),
                state = listState,
            ) {
                cartItems(
                    state = state,
                    recommendationState = recommendationState,
                    canDisplayPromoCodes = canDisplayPromoCodes,
                    stickyCheckoutButton = stickyCheckoutButton,
                    onEvent = onEvent,
                )
            }
            // The Box aligns this overlay BottomCenter on top of the list, and it is shown only
            // while the cart holds items; the filled list carries an invisible copy of the same
            // footer as its last row.
            if (stickyCheckoutButton && state.itemCount > 0) {
                CartCheckoutFooter(
                    state = state,
                    onEvent = onEvent,
                )
            }
        }
    }
}

@Composable
private fun ScrollToShippingCostsEffect(
    scrollToShippingCosts: Boolean,
    isLoading: Boolean,
    listState: LazyListState,
    onHandled: () -> Unit,
) {
    // The remembered flag stops a second scroll while the request stays true across reloads; it is
    // reset once the request turns false, so the next request scrolls again.
    var hasScrolledToShippingCosts by remember { mutableStateOf(false) }

    // Both values are keys, so a change to either cancels any pending wait or scroll and starts
    // the effect again.
    LaunchedEffect(scrollToShippingCosts, isLoading) {
        if (!scrollToShippingCosts) {
            hasScrolledToShippingCosts = false
            return@LaunchedEffect
        }
        // While loading, the effect returns and waits to be restarted when isLoading changes to
        // false.
        if (isLoading || hasScrolledToShippingCosts) {
            return@LaunchedEffect
        }
        // Waits until the newly composed list has been measured with its items.
        snapshotFlow { listState.layoutInfo.totalItemsCount }.first { it > 0 }

        // The flag is set before the suspending scroll, so a cancelled scroll is not retried until
        // the request has been reset.
        hasScrolledToShippingCosts = true
        // Targets the last list item, which in a filled cart is the footer copy after the shipping
        // costs. The index is read only once the measured list has items.
        val shippingCostsIndex = listState.layoutInfo.totalItemsCount - 1
        // With 8 measured rows, for example, this scrolls to index 7.
        if (shippingCostsIndex >= 0) {
            listState.animateScrollToItem(shippingCostsIndex)
        }
        // This runs only after the scroll animation finishes; if the coroutine is cancelled first,
        // the caller is not notified.
        onHandled()
    }
}

/**
 * An error replaces all other rows. The info teaser comes before both empty and filled content.
 * Only an existing cart with zero items counts as empty, so a null cart falls through to filled
 * content with no sections and a count of 0.
 */
private fun LazyListScope.cartItems(
    state: CartViewModel.CartState,
    recommendationState: RecommendationViewModel.RecommendationState,
    canDisplayPromoCodes: Boolean,
    stickyCheckoutButton: Boolean,
    onEvent: (Event) -> Unit,
) {
    if (state.hasError) {
        cartErrorItems(onEvent)
        return
    }
    // The key is a fixed class name, which gives the single teaser row a stable identity across
    // recompositions.
    state.infoTeaser?.let { infoTeaser ->
        item(key = InfoTeaser::class.java.simpleName) {
            GlobalInfoTeaserWidget(
                themeWorldItem = infoTeaser,
                onEvent = onEvent,
            )
        }
    }
    if (state.cart?.itemCount == 0) {
        emptyCartItems(recommendationState, onEvent)
        return
    }

    filledCartItems(state, canDisplayPromoCodes, stickyCheckoutButton, onEvent)
}

/**
 * The retry action of the error widget sends Event.Reload.
 */
private fun LazyListScope.cartErrorItems(onEvent: (Event) -> Unit) {
    item { SpacerWidget() }
    item {
        NoConnectionErrorCase(
            messageRes = R.string.shoppingcart_error_copy,
            color = taltenexGreen,
        ) { onEvent(Event.Reload) }
    }
}

/**
 * Each row key joins the section type and the variantId. Lazy lists reject duplicate keys, so a
 * variant that appears twice in one section type gets a suffix, for example "X_42" and then
 * "X_42_1".
 */
private fun LazyListScope.cartProductItems(
    sections: List<Section>,
    onEvent: (Event) -> Unit,
) {
    // A new set is built on each pass over the list content, so suffixes depend only on the order
    // of items within that pass.
    val seenKeys = mutableSetOf<String>()
    sections.forEach { section ->
        section.items.forEach { cartItem ->
            val uniqueKey = seenKeys.uniqueKey("${section.type.name}_${cartItem.variantId}")
            item(key = uniqueKey) {
                // Swiping a row away sends RemoveFromCart for that row's variantId and does not
                // change the list directly.
                SwipeToDeleteWidget(onDelete = { onEvent(Event.RemoveFromCart(cartItem.variantId)) }) {
                    CartProductWidget(item = cartItem, onEvent = onEvent)
                }
            }
        }
    }
}

private fun LazyListScope.emptyCartItems(
    recommendationState: RecommendationViewModel.RecommendationState,
    onEvent: (Event) -> Unit,
) {
    item { SpacerWidget() }
    item { CartEmptyWidget() }
    // Recommendations fill the empty cart and are followed by 40dp of bottom space.
    item {
        RecommendationWidget(state = recommendationState, onEvent = onEvent)
        Spacer(Modifier.height(40.dp))
    }
}

private fun LazyListScope.filledCartItems(
    state: CartViewModel.CartState,
    canDisplayPromoCodes: Boolean,
    stickyCheckoutButton: Boolean,
    onEvent: (Event) -> Unit,
) {
    // The header count falls back to 0 when the cart is null.
    item(key = "cart_products") {
        ListHeaderWidget(
            stringResource(R.string.products_count, state.cart?.itemCount ?: 0),
        )
    }
    state.unavailableInformation?.let { unavailableInformation ->
        item {
            // The headline uses the formatted resource only when an additional value is present;
            // otherwise it uses the plain string.
            CartProductNotAvailableWidget(
                headline = unavailableInformation.additionalHeadlineValue?.let { value ->
                    stringResource(unavailableInformation.headlineResId, value)
                } ?: stringResource(unavailableInformation.headlineResId),
                subline = stringResource(unavailableInformation.copyResId),
                action = stringResource(unavailableInformation.buttonResId),
                onClick = { onEvent(Event.CleanUp) },
            )
        }
    }
    cartProductItems(
        sections = state.cart?.sections ?: emptyList(),
        onEvent = onEvent,
    )
    // The promo-code flag chooses between the voucher input and an info text, which falls back to
    // a string resource when the cart has no hint text.
    if (canDisplayPromoCodes) {
        item {
            CartVoucherWidget(onEvent = onEvent)
        }
    } else {
        item {
            CartVoucherInfoWidget(
                infoText = state.cart?.hintText
                    ?: stringResource(R.string.cart_checkout_voucher),
            )
        }
    }

    // A shipping row is added only when the cart carries shipping data.
    state.cart?.shipping?.let { shipping ->
        item {
            CartShippingCostsWidget(
                shipping = shipping,
            )
        }
    }
    // This footer copy is always the last row of a filled cart, and the shipping scroll effect
    // targets that position.
    item {
        // While the footer is sticky, this copy only reserves its space in the list.
        CartCheckoutFooter(
            state = state,
            onEvent = onEvent,
            modifier = Modifier
                .alpha(if (stickyCheckoutButton) NoAlpha else FullAlpha)
                .then(
                    if (stickyCheckoutButton) {
                        // The invisible copy is removed from accessibility semantics, so screen
                        // readers announce the checkout button only once, from the sticky overlay.
                        Modifier.clearAndSetSemantics {}
                    } else {
                        Modifier
                    },
                ),
        )
    }
}

@Composable
private fun CartCheckoutFooter(
    state: CartViewModel.CartState,
    onEvent: (Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = taltenexGrey,
        )
        CheckoutButtonWidget(
            totalPriceValue = state.cart?.totalPrice.orEmpty(),
            checkoutLink = state.cart?.checkoutLink.orEmpty(),
            onEvent = onEvent,
        )
    }
}

// Adds a numeric suffix until the key is not yet in the set.
private fun MutableSet<String>.uniqueKey(baseKey: String): String {
    var key = baseKey
    var suffix = 1
    // Set.add returns false when the key is already present. If the set already holds "A" and
    // "A_1", for example, the base key "A" becomes "A_2".
    while (!add(key)) {
        key = "${baseKey}_${suffix++}"
    }
    return key
}

private const val FullAlpha = 1f
private const val NoAlpha = 0f
/**
 * This is the font scale at or below which the checkout footer is pinned instead of scrolling with
 * the list.
 */
private const val StickyCheckoutMaxFontScale = 1.3f
