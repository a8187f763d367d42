/*
 * Fills the main recommendation collection of the recommendations state from a part's
 * recommendation and leaves the merchandise collection unchanged. The success lambda stores the
 * title and products and clears loading, and the failure lambda sets the error flag.
 */
package de.taltenex.features.product.presentation

import de.taltenex.features.tracking.domain.model.RecommendationTracking
import kotlinx.coroutines.flow.update

internal suspend fun ProductViewModel.loadRecommendationForPart(
    partNumber: String,
    recommendationTrackingDetail: RecommendationTracking?,
) = loadRecommendation(
    partNumber,
    recommendationTrackingDetail,
    { recommendation ->
        _recommendations.update { recommendations ->
            recommendations.copy(
                recommendationCollection = recommendations.recommendationCollection.copy(
                    isLoading = false,
                    hasData = recommendation.products.isNotEmpty(),
                    recommendationTitle = recommendation.title,
                    products = recommendation.products,
                )
            )
        }
    },
    {
        // Title and products from any earlier load stay in place when this one fails.
        _recommendations.update { recommendations ->
            recommendations.copy(
                recommendationCollection = recommendations.recommendationCollection.copy(
                    isLoading = false,
                    hasError = true,
                )
            )
        }
    },
)
