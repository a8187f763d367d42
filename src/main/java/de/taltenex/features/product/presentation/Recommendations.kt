/*
 * Holds the regular and the merchandise recommendation states together; both default to a
 * default-constructed RecommendationState and are never null.
 */
package de.taltenex.features.product.presentation

import de.taltenex.features.recommendation.presentation.RecommendationViewModel

data class Recommendations(
    val recommendationCollection: RecommendationViewModel.RecommendationState = RecommendationViewModel.RecommendationState(),
    val merchandiseRecommendationCollection: RecommendationViewModel.RecommendationState = RecommendationViewModel.RecommendationState()
)
