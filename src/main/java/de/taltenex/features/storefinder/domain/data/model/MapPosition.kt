/*
 * Stores a map position as float coordinates, with an optional place identifier.
 */
package de.taltenex.features.storefinder.domain.data.model

data class MapPosition(
    val latitude: Float,
    val longitude: Float,
    val placeId: String?
)
