/*
 * Exposes recommendations as a cold flow that reports loading, then either the mapped result or an
 * error.
 */
package de.taltenex.features.recommendation.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.recommendation.data.remote.toRecommendation
import de.taltenex.features.recommendation.domain.model.Recommendation
import de.taltenex.features.recommendation.domain.repository.RecommendationRepository
import de.taltenex.features.tracking.domain.model.RecommendationTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RecommendationRepositoryImpl(
    private val api: TaltenexApi,
) : RecommendationRepository {
    override fun get(
        widgetId: Int,
        userSegments: String,
        optionIds: List<String>,
        recommendationTracking: RecommendationTracking
    ): Flow<Resource<Recommendation>> = flow {
        // Loading is emitted before the call, so every collection sees it first.
        emit(Resource.Loading())
        try {
            // A null response fails the !! assertion, and that or any exception from the call or
            // the mapping ends in the catch below.
            emit(
                Resource.Success(
                    api.getRecommendation(widgetId, userSegments, optionIds)!!
                        .data.toRecommendation(recommendationTracking)
                )
            )
        } catch (e: Exception) {
            // The message goes through toString, so an exception without one yields the text
            // "null".
            emit(Resource.Error(
                message = e.message.toString()
            ))
        }
    }
}
