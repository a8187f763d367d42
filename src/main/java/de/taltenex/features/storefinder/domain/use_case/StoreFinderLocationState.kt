/*
 * Immutable map location state for the store finder; the active position and zoom start at default
 * constants, the other positions empty and the token at zero.
 */
package de.taltenex.features.storefinder.domain.use_case

import com.google.android.gms.maps.model.LatLng
import de.taltenex.features.storefinder.common.Constants

data class StoreFinderLocationState(
    val userSearchPosition: LatLng? = null,
    val pendingActivePosition: LatLng? = null,
    val currentActivePosition: LatLng = LatLng(Constants.DEFAULT_MAP_LOCATION_LAT, Constants.DEFAULT_MAP_LOCATION_LNG),
    val mapRefreshToken: Long = 0,
    val currentZoomLevel: Float = Constants.DEFAULT_MAP_ZOOM_FACTOR,
)
