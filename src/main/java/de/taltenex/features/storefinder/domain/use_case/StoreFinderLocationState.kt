package de.taltenex.features.storefinder.domain.use_case

import com.google.android.gms.maps.model.LatLng

data class StoreFinderLocationState(
    val userSearchPosition: LatLng? = null,
    val pendingActivePosition: LatLng? = null,
    val currentActivePosition: LatLng = LatLng(51.0130483, 11.5933289),
    val mapRefreshToken: Long = 0,
    val currentZoomLevel: Float = 5.5f,
)
