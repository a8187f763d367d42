/*
 * Loads a recommendation for a part into the merchandise collection of the recommendations state
 * and leaves the other collection unchanged. The first lambda given to loadRecommendation stores
 * the title and products and clears loading. The second lambda marks an error.
 */
package de.taltenex.features.product.presentation

import de.taltenex.features.tracking.domain.model.RecommendationTracking
import kotlinx.coroutines.flow.update

internal suspend fun ProductViewModel.loadMerchandiseRecommendationForPart(
    partNumber: String,
    merchandiseRecommendationTrackingDetail: RecommendationTracking?,
) = loadRecommendation(
    partNumber,
    merchandiseRecommendationTrackingDetail,
    { recommendation ->
        _recommendations.update { recommendations ->
            recommendations.copy(
                merchandiseRecommendationCollection = recommendations.merchandiseRecommendationCollection.copy(
                    isLoading = false,
                    hasData = recommendation.products.isNotEmpty(),
                    recommendationTitle = recommendation.title,
                    products = recommendation.products,
                )
            )
        }
    },
    {
        // On failure the earlier title and products are kept, and only the loading and error flags
        // change.
        _recommendations.update { recommendations ->
            recommendations.copy(
                merchandiseRecommendationCollection = recommendations.merchandiseRecommendationCollection.copy(
                    isLoading = false,
                    hasError = true,
                )
            )
        }
    },
)
