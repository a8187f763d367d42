/*
 * Renders the wishlist as one scrolling list built from WishlistState, and reports every user
 * action through onEvent instead of changing state here. In order, the list shows an optional info
 * teaser, an empty-state block when the wishlist has no items, a header plus swipe-to-delete rows
 * for each section, and a final recommendation item. A load error replaces all of that with a
 * header and a retry prompt. A remembered anchor records where the recommendation item sat before
 * a wishlist change started from it, and a SideEffect restores that position when the new wishlist
 * arrives.
 */
package de.taltenex.features.wishlist.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.presentation.CenteredLoaderWidget
import de.taltenex.features.core.presentation.DynamicHeightButtonWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.SwipeToDeleteWidget
import de.taltenex.features.errorcase.presentation.NoConnectionErrorCase
import de.taltenex.features.recommendation.presentation.RecommendationWidget
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.themeworld.domain.model.Spacer
import de.taltenex.features.themeworld.presentation.GlobalInfoTeaserWidget
import de.taltenex.features.themeworld.presentation.SpacerWidget
import de.taltenex.features.wishlist.domain.model.SectionType
import de.taltenex.presentation.components.ListHeaderWidget
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexGreenForeColor
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexPink
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularXs

/**
 * Holds no state of its own: the caller owns every update and recomposes this screen with a new
 * WishlistState.
 */
@Composable
fun WishlistScreen(
    state: WishlistState,
    onEvent: (Event) -> Unit,
) {
    // Hoisted so that both the SideEffect and the recommendation callback work on the same list
    // state.
    val listState = rememberLazyListState()

    // Key of the recommendation item, taken from the simple class name of the current
    // recommendation state. The offset lookup in the recommendation callback matches on this same
    // key.
    val recommendationKey = state.recommendationState.javaClass.simpleName

    // Survives recomposition, so an offset captured in one composition is still there when the
    // changed wishlist arrives in a later one.
    val anchor = remember { RecoScrollAnchor() }

    // index of the recommendation item inside the LazyColumn
    val recoItemIndex =
        (if (state.infoTeaser != null) 1 else 0) +
            (if (state.wishlist?.itemCount == 0) 2 else 0) +
            (state.wishlist?.sections?.sumOf { it.items.size + 1 } ?: 0)

    // keep the recommendation item at its viewport position after a wishlist change triggered from it
    SideEffect {
        // Compared by reference, so the restore runs once per new wishlist object and not on every
        // recomposition. A newly created but equal wishlist still counts as a change.
        if (anchor.lastWishlist !== state.wishlist) {
            anchor.lastWishlist = state.wishlist
            val viewportOffset = anchor.viewportOffset
            // Cleared on any wishlist change, used or not, so an old offset cannot move the list
            // after a later, unrelated update.
            anchor.viewportOffset = null
            if (viewportOffset != null &&
                (state.wishlistAction is WishlistAction.Add || state.wishlistAction is WishlistAction.Remove)
            ) {
                // Example: with an info teaser and sections of 3 and 1 items, recoItemIndex is 1 +
                // (3+1) + (1+1) = 7. If the item's top was 120 px above the viewport (offset
                // -120), scrolling 120 px past item 7 puts it back there, so it does not jump when
                // rows above it change.
                listState.requestScrollToItem(recoItemIndex, -viewportOffset)
            }
        }
        // A captured offset is dropped after an error, so no restore follows a failed add or
        // remove.
        if (state.errorCode != null) {
            anchor.viewportOffset = null
        }
    }

    CenteredLoaderWidget(
        loading = state.isLoading,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // weight(1f) gives the list the height left over by the optional button below it,
            // which keeps that button pinned under the list.
            LazyColumn(
                modifier =
                    Modifier
                        .background(taltenexLightGrey)
                        .fillMaxWidth()
                        .weight(
                            weight = 1f,
                        ),
                state = listState,
            ) {
                // error case
                if (state.errorCode != null && state.wishlistAction == WishlistAction.Load) {
                    // Only an error on the Load action replaces the list. Errors on other actions
                    // fall through and the current content stays visible.
                    item(key = "header_empty_cart") {
                        WishlistHeaderWidget(
                            itemCount = 0,
                        )
                    }

                    item {
                        NoConnectionErrorCase(
                            color = taltenexPink,
                        ) {
                            // Only asks the caller to reload; nothing here clears the error.
                            onEvent(Event.Reload)
                        }
                    }

                    // Ends the list here, so no teaser, sections or recommendation item are
                    // emitted. recoItemIndex can ignore this case because no recommendation item
                    // exists then.
                    return@LazyColumn
                }

                // info teaser
                state.infoTeaser?.let { infoTeaser ->
                    item(
                        key = InfoTeaser::class.java.simpleName,
                    ) {
                        GlobalInfoTeaserWidget(
                            themeWorldItem = infoTeaser,
                            onEvent = onEvent,
                        )
                    }
                }

                // An itemCount of 0 adds exactly two items, the header and the empty-state widget,
                // which matches the 2 counted in recoItemIndex. A null wishlist adds neither.
                if (state.wishlist?.itemCount == 0) {
                    // Same key as the error header. The two never coexist, because the error
                    // branch returns first.
                    item(key = "header_empty_cart") {
                        WishlistHeaderWidget(
                            itemCount = 0,
                        )
                    }

                    item {
                        WishlistEmptyEmptyStateWidget()
                    }
                }

                state.wishlist?.sections?.forEach { section ->
                    item(
                        key = "header_${section.type}",
                    ) {
                        ListHeaderWidget(
                            title = stringResource(section.type.stringResId),
                        )
                    }

                    // Each key joins the section key and the variant id, so one variant can appear
                    // in several sections, but variant ids must be unique within a section.
                    itemsIndexed(
                        items = section.items,
                        key = { _, wishlistItem ->
                            "${section.type.key}_${wishlistItem.variantId}"
                        },
                    ) { idx, wishlistProduct ->
                        SwipeToDeleteWidget(
                            onDelete = {
                                onEvent(
                                    Event.RemoveVariantIdFromWishlist(
                                        wishlistProduct.variantId,
                                    ),
                                )
                            },
                        ) {
                            WishlistProductWidget(
                                wishlistProduct = wishlistProduct,
                                onEvent = onEvent,
                            )
                        }

                        // Dividers go only between rows: with 3 items, rows 0 and 1 get one and
                        // the last row gets none.
                        if (idx < section.items.lastIndex) {
                            HorizontalDivider(
                                modifier =
                                    Modifier
                                        .padding(
                                            start = 16.dp,
                                        ),
                                thickness = 1.dp,
                                color = taltenexGrey,
                            )
                        }
                    }
                }

                item(
                    key = recommendationKey,
                ) {
                    // Also shown when the wishlist is null, because null is not equal to 0. It is
                    // skipped only for an empty wishlist, where the empty state sits above.
                    if (state.wishlist?.itemCount != 0) {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = taltenexGrey,
                        )
                    }

                    Column(
                        modifier = Modifier.background(taltenexWhite),
                    ) {
                        RecommendationWidget(
                            state = state.recommendationState,
                            onEvent = { event ->
                                // remember the viewport offset of the recommendation item before the wishlist changes
                                if (event is Event.AddToWishlist || event is Event.RemoveFromWishlist) {
                                    // The item's offset from the viewport start, or null when the
                                    // item is off screen, in which case no restore happens. It is
                                    // read before onEvent so that it reflects the layout from
                                    // before the change.
                                    anchor.viewportOffset =
                                        listState.layoutInfo.visibleItemsInfo
                                            .firstOrNull { it.key == recommendationKey }
                                            ?.offset
                                }
                                onEvent(event)
                            },
                        )

                        // Adds trailing space below the recommendations as the last content of the
                        // list.
                        SpacerWidget(
                            themeWorldItem =
                                Spacer(
                                    height = 24,
                                    index = "recoSpacer01",
                                ),
                        )
                    }
                }
            }

            // Add all available items from wishlist to cart
            val availableProductsCount =
                state.wishlist
                    ?.sections
                    ?.firstOrNull { it.type == SectionType.AVAILABLE }
                    ?.items
                    ?.size ?: 0

            // Counts only the AVAILABLE section. A single available product shows no button; two
            // or more show it with the count in its text.
            if (availableProductsCount > 1) {
                DynamicHeightButtonWidget(
                    modifier =
                        Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.wishlist_sticky_shopping_button, availableProductsCount),
                    backgroundColor = taltenexGreen,
                    borderColor = taltenexGreen,
                    contentColor = taltenexGreenForeColor,
                    textStyle = regularXs,
                    shape = RectangleShape,
                    minHeight = 48.dp,
                    onClick = {
                        onEvent(
                            Event.AddAllToCartFromWishlist,
                        )
                    },
                )
            }
        }
    }
}
