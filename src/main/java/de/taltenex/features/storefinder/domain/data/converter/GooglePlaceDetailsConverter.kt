/*
 * Builds a place result from a Places detail response, pairing the given place id with the
 * location's coordinates.
 */
package de.taltenex.features.storefinder.domain.data.converter

import com.google.android.gms.maps.model.LatLng
import de.taltenex.features.storefinder.domain.data.model.GooglePlaceDetailResultInfo
import de.taltenex.features.storefinder.data.remote.dto.places.PlaceDetailDto

class GooglePlaceDetailsConverter {

    /**
     * A missing step anywhere in the result, geometry or location chain falls back to 0.0. A
     * missing location therefore becomes (0, 0) rather than an error.
     */
    fun convert(placeId: String, detail: PlaceDetailDto): GooglePlaceDetailResultInfo {
        return GooglePlaceDetailResultInfo(
            location = LatLng(
                detail.result?.geometry?.location?.lat?.toDouble() ?: 0.0,
                detail.result?.geometry?.location?.long?.toDouble() ?: 0.0
            ),
            placeId = placeId
        )
    }
}
