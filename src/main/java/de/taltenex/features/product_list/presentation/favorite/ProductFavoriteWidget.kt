/*
 * Renders a tappable Lottie animation that shows whether any of a product's SKUs is on the
 * wishlist, and sends add or remove events when tapped. Membership is worked out on each
 * recomposition from WishlistManager's collected state. A tap picks a clip range, flips the local
 * favorite state and sets the animating flag. The LaunchedEffect then plays that clip once and
 * clears the flag, after which the static frame at 0.0 or 0.5 is drawn.
 */
package de.taltenex.features.product_list.presentation.favorite

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.product.domain.filter.ProductSkuFilter
import de.taltenex.features.product.domain.model.Product
import de.taltenex.model.singletons.WishlistManager

import timber.log.Timber

/**
 * Creates a Lottie animation for toggling favorite products.
 */
@Composable
fun ProductFavoriteWidget(
    product: Product,
    onEvent: (Event) -> Unit
) {
    val classTag = "ProductFavoriteWidget"

    Timber.tag(classTag).d("render")
    val wishlistProductState = WishlistManager.wishlistProductState.collectAsState()

    // SKUs without a part number are skipped; a match against either an item's variantId or its
    // optionId counts. Example: part numbers ["A1","B2"] and an item with optionId "B2" give true.
    val wishlistItemExists = product.skus
        .mapNotNull { it.partNumber }
        .any { partnumber ->
            wishlistProductState.value.products.mapNotNull {
                it.variantId
            }.contains(partnumber) ||
            wishlistProductState.value.products.mapNotNull {
                it.optionId
            }.contains(partnumber)
        }

    // Keyed on the derived membership, so a wishlist change replaces the local state, while a tap
    // alone keeps the locally flipped value.
    val isFavorite = remember(wishlistItemExists) {
        mutableStateOf(wishlistItemExists)
    }

    var animating = remember { mutableStateOf(false)}

    val contentDescription = stringResource(R.string.wishlist_icon_a11y_description)
    val suffix = if (isFavorite.value) {
        stringResource(R.string.wishlist_icon_a11y_description_active)
    } else {
        stringResource(R.string.wishlist_icon_a11y_description_inactive)
    }

    // The first half of the animation runs from not favorite to favorite, so 0.5 is the resting
    // frame for a favorite and 0.0 for the other state.
    val initialProgress = if (isFavorite.value) 0.5f else 0.0f
    var progressSpec: LottieClipSpec.Progress? by remember { mutableStateOf(null) }
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.wishlist_colored)
    )
    val lottieAnimatable = rememberLottieAnimatable()

    // Restarts whenever the composition loads, the flag changes or a new clip is chosen; nothing
    // plays until both a clip and a composition exist.
    LaunchedEffect(
        composition, animating.value, progressSpec
    ) {
        if (progressSpec != null && composition != null) {
            if (animating.value) {
                // Snapping first makes the clip start at its lower bound instead of wherever the
                // last run stopped.
                lottieAnimatable.snapTo(
                    composition = composition,
                    progress = progressSpec!!.min
                )
                lottieAnimatable.animate(
                    composition = composition,
                    iterations = 1,
                    clipSpec = progressSpec,
                    initialProgress = progressSpec!!.min
                )

                // Clearing the flag after the single iteration hands drawing back to the static
                // frame.
                animating.value = false
            }
        }
    }

    LottieAnimation(
        composition = composition,
        progress = if (animating.value) {
            lottieAnimatable.progress
        } else {
            initialProgress
        },
        modifier = Modifier
            .semantics {
                // selected is only assigned when favorite, so the other state is conveyed only
                // through the suffix in the description.
                if (isFavorite.value) {
                    selected = isFavorite.value
                }
                this.contentDescription = "$contentDescription, $suffix"
            }
            .clickable {
                val sku = ProductSkuFilter
                    .getFirstAvailableSku(product.skus) ?: return@clickable
                if (isFavorite.value) {
                    // Removing plays 0.5 to 1.0, from the favorite frame to the end of the
                    // animation.
                    progressSpec = LottieClipSpec.Progress(0.5f, 1.0f)

                    onEvent(
                        Event.RemoveFromWishlist(
                            sku = sku!!
                        ) {
                            // Sets the state back to favorite when the event's handler invokes
                            // this lambda.
                            isFavorite.value = true
                        }
                    )
                } else {
                    progressSpec = LottieClipSpec.Progress(0.0f, 0.5f)

                    onEvent(
                        Event.AddToWishlist(
                            product = product,
                            sku = sku!!
                        ) {
                            // Sets the state back to not favorite when the event's handler invokes
                            // this lambda.
                            isFavorite.value = false
                        }
                    )
                }
                // Flipped after the event is sent, so the new frame and description appear without
                // waiting for the wishlist state to update.
                isFavorite.value = !isFavorite.value
                animating.value = true
            }
    )
}
