/*
 * Declares the contract for loading a recommendation as a flow of Resource values.
 */
package de.taltenex.features.recommendation.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.recommendation.domain.model.Recommendation
import de.taltenex.features.tracking.domain.model.RecommendationTracking
import kotlinx.coroutines.flow.Flow

interface RecommendationRepository {
    /**
     * Takes a numeric widget id, user segments as one string, option ids and tracking data.
     */
    fun get(
        widgetId: Int,
        userSegments: String,
        optionIds: List<String>,
        recommendationTracking: RecommendationTracking
    ): Flow<Resource<Recommendation>>
}
