/*
 * Holds one immutable snapshot of the store-finder screen: location permission and fix, the active
 * screen and action, connectivity, keyboard and focus flags, the places-search result and the
 * user's position.
 */
package de.taltenex.features.storefinder.domain.use_case

import com.google.android.gms.maps.model.LatLng
import de.taltenex.common.Resource
import de.taltenex.features.storefinder.common.StoreFinderScreenState
import de.taltenex.features.storefinder.domain.data.model.GooglePlacesSearchResultInfo

/**
 * Every field has a default, so the no-argument constructor gives the starting state: map screen,
 * no action, no location or internet, and the search in its Init state.
 */
data class StoreFinderUiState(
    val canUseLocation: Boolean = false,
    val hasUserLocationFix: Boolean = false,
    val location: StoreFinderLocationState = StoreFinderLocationState(),
    val clearFocus: Boolean = false,
    val showDistanceOnList: Boolean = true,
    val lastStoreDetailId: String? = null,
    val errorMessage: String? = null,
    val currentComposeScreen: StoreFinderScreenState = StoreFinderScreenState.Map,
    val currentComposeAction: StoreFinderScreenState.Action = StoreFinderScreenState.Action.None,
    val hideKeyboard: Boolean = false,
    val hasInternet: Boolean = false,
    val placesSearchResults: Resource<List<GooglePlacesSearchResultInfo>> =
        Resource.Init(),
    val isDisplayingLocationPermissionScreen: Boolean = false,
    val hasDisplayedLocationErrorScreen: Boolean = false,
    val userPosition: LatLng? = null,
)
