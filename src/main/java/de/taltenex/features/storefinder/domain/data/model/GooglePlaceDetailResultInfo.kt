/*
 * Pairs a place identifier with its map coordinates as a LatLng.
 */
package de.taltenex.features.storefinder.domain.data.model

import com.google.android.gms.maps.model.LatLng

data class GooglePlaceDetailResultInfo(
    val location: LatLng,
    val placeId: String
)
