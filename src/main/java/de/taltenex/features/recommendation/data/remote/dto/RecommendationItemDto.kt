/*
 * Remote recommendation item with optional id and name, both defaulting null.
 */
package de.taltenex.features.recommendation.data.remote.dto

data class RecommendationItemDto(
    var id: String? = null,
    var name: String? = null
)
