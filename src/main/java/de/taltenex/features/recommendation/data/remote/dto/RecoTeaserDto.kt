/*
 * Remote shape of a recommendation teaser; anchor and recommendations may be absent.
 */
package de.taltenex.features.recommendation.data.remote.dto

data class RecoTeaserDto(
    val widgetId: Int,
    val placement: String,
    val anchor: String?,
    val recommendations: RecommendationDto?,
)
