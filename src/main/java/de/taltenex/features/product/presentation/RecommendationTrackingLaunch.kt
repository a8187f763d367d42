/*
 * Starts two separate coroutines in the receiver scope, one sending the regular and one the
 * merchandise recommendation tracking for the same part number, with no ordering between them.
 */
package de.taltenex.features.product.presentation

import de.taltenex.features.tracking.domain.model.RecommendationTracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.launchRecommendationTracking(
    viewModel: ProductViewModel,
    partNumber: String,
    recommendationTrackingDetail: RecommendationTracking,
    merchandiseRecommendationTrackingDetail: RecommendationTracking,
) {
    launch {
        viewModel.trackRecommendation(partNumber, recommendationTrackingDetail)
    }
    launch {
        viewModel.trackMerchandiseRecommendation(partNumber, merchandiseRecommendationTrackingDetail)
    }
}
