/*
 * Converts remote recommendation DTOs into domain models, stamping every product with one shared
 * tracking value and a reco flag.
 */
package de.taltenex.features.recommendation.data.remote

import de.taltenex.features.product.data.remote.toProduct
import de.taltenex.features.recommendation.data.remote.dto.RecoTeaserDto
import de.taltenex.features.recommendation.data.remote.dto.RecommendationDto
import de.taltenex.features.recommendation.domain.model.RecoTeaser
import de.taltenex.features.recommendation.domain.model.Recommendation
import de.taltenex.features.tracking.domain.model.RecommendationTracking

/**
 * Tracking is built from this teaser's placement and widget id with a fixed label; a null
 * recommendations block stays null.
 */
fun RecoTeaserDto.toRecoTeaser() = RecoTeaser(
    widgetId = widgetId,
    placement = placement,
    anchor = anchor,
    recommendations = recommendations?.toRecommendation(
        RecommendationTracking(placement, widgetId, "Reco-PDS")
    )
)

fun RecommendationDto.toRecommendation(recommendationTracking: RecommendationTracking) =
    Recommendation(
        title = title,
        products = products.map {
            // Each product is converted first, then copied so that only these two fields differ.
            it.toProduct().copy(
                tracking = recommendationTracking,
                isRecoProduct = true
            )
        }
    )
