package de.taltenex.features.wishlist.presentation

import de.taltenex.common.ErrorCode
import de.taltenex.features.recommendation.presentation.RecommendationViewModel
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.tracking.data.remote.dto.BrazeTrackingDto
import de.taltenex.features.wishlist.domain.model.Wishlist

/**
 * Screen state of the wishlist. wishlist stays null until the first successful load; errorCode and
 * wishlistAction describe the last result, and pendingBrazePageView holds a page view not yet sent.
 */
data class WishlistState(
    val wishlist: Wishlist? = null,
    val itemCount: Int = 0,
    val recommendationState: RecommendationViewModel.RecommendationState =
        RecommendationViewModel.RecommendationState(),
    val isLoading: Boolean = true,
    val errorCode: ErrorCode? = null,
    val wishlistAction: WishlistAction? = null,
    val infoTeaser: InfoTeaser? = null,
    val trackingData: HashMap<String, Any> = HashMap(),
    val pendingBrazePageView: List<BrazeTrackingDto>? = null,
)
