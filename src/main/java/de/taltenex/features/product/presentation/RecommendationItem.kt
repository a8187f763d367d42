/*
 * Pairs a nullable recommendation state with an integer position as a ProductDetailItem.
 */
package de.taltenex.features.product.presentation

import de.taltenex.features.recommendation.presentation.RecommendationViewModel

data class RecommendationItem(
    val recommendationState: RecommendationViewModel.RecommendationState?,
    val position: Int
) : ProductDetailItem
