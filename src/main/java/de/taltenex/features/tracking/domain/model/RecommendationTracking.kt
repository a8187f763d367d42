/*
 * Carries a recommendation's ecms1, widget id and category path as a Trackable.
 */
package de.taltenex.features.tracking.domain.model

data class RecommendationTracking(
    val ecms1: String,
    val widgetId: Int,
    val categoryPath: String
): Trackable
