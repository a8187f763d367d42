/*
 * Immutable favorite state that pairs the flag with Lottie playback, a clip spec and an optional
 * error id.
 */
package de.taltenex.features.product_list.presentation.favorite

import com.airbnb.lottie.compose.LottieClipSpec

data class ProductFavoriteState(
    val skuId: String? = null,
    val isFavorite: Boolean,
    val isPlaying: Boolean,
    val clipSpec: LottieClipSpec,
    val errorMessageId: Int? = null,
)
