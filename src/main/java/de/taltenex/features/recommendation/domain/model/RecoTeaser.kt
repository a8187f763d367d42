/*
 * Holds one widget's placement, optional anchor and optional loaded recommendation.
 */
package de.taltenex.features.recommendation.domain.model

data class RecoTeaser(
    val widgetId: Int,
    val placement: String,
    val anchor: String?,
    val recommendations: Recommendation?,
)
