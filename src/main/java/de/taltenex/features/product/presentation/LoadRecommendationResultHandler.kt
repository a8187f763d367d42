/*
 * Routes a recommendation resource to one of two callbacks: success calls onSuccess and error
 * calls onFailure, while any other state calls neither.
 */
package de.taltenex.features.product.presentation

import de.taltenex.common.Resource
import de.taltenex.features.recommendation.domain.model.Recommendation

internal suspend fun handleRecommendationResult(
    resource: Resource<Recommendation>,
    onFailure: () -> Unit,
    onSuccess: (Recommendation) -> Unit
) {
    if (resource is Resource.Success) {
        // A success with null data calls no callback.
        resource.data?.let { onSuccess(it) }
    }

    if (resource is Resource.Error) {
        onFailure()
    }
}
