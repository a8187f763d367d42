/*
 * Holds the store finder screen's state in a single StoreFinderUiState flow, and the UI changes it
 * through the setters. Place searches, by free text or deeplink parameters, and place-detail
 * lookups run as flows collected in viewModelScope, and their emissions are written into that
 * state. The device location is fetched through the fused location client. A fix is recorded, and
 * it is queued as the next map position only when no searched place is set; a missing location
 * applies default no-location values. Map moves take two steps: a position is stored as pending,
 * then applyPendingActivePosition makes it active and bumps mapRefreshToken.
 */
package de.taltenex.features.storefinder.domain.use_case

import android.annotation.SuppressLint
import android.content.Context
import android.content.isLocationEnabled
import android.location.Location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener

import dagger.hilt.android.lifecycle.HiltViewModel

import de.taltenex.common.Resource
import de.taltenex.features.storefinder.common.Constants
import de.taltenex.features.storefinder.common.StoreFinderScreenState
import de.taltenex.features.storefinder.data.remote.GooglePlacesApi
import de.taltenex.features.storefinder.data.repository.GooglePlacesRepository
import de.taltenex.model.utils.PermissionHelper

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@HiltViewModel
class StoreFinderViewModel @Inject constructor(
    val fusedLocationClient: FusedLocationProviderClient,
    val placesApi: GooglePlacesApi
) : ViewModel() {

    /**
     * Every change replaces the state with an updated copy through update; the UI only reads the
     * read-only view below.
     */
    private val _uiState = MutableStateFlow(StoreFinderUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Each use case builds its own repository instance over the same injected API.
     */
    private val placesUseCase = GetGooglePlacesUseCase(GooglePlacesRepository(placesApi))
    private val placesDetailUseCase =
        GetGooglePlaceDetailsUseCase(GooglePlacesRepository(placesApi))

    /**
     * Only the free-text search keeps its job, so a newer term can cancel the older collection;
     * deeplink searches and detail lookups are not tracked.
     */
    private var searchJob: Job? = null


    /**
     * The permission screen is hidden even for short terms. A term under three characters, such as
     * "ab", then returns without touching the results, so the previous results stay shown.
     */
    fun getPlacesFor(searchTerm: String, apiKey: String) { // For Free Text Search
        setIsDisplayingLocationPermissionScreen(false)

        if (searchTerm.length < 3) {
            return
        }

        setCurrentAction(StoreFinderScreenState.Action.Search)

        // Cancelling first keeps a slow earlier search from overwriting the results of a later
        // one.
        searchJob?.cancel()
        searchJob = placesUseCase.getPlacesFor(searchTerm, apiKey).onEach { places ->
            _uiState.update {
                it.copy(placesSearchResults = places)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * This search has no minimum length, and its collection is not stored in searchJob, so a later
     * free-text search does not cancel it.
     */
    fun getPlacesFor(deeplinkParams: List<String>, apiKey: String) { // For deeplink search
        setIsDisplayingLocationPermissionScreen(false)

        setCurrentAction(StoreFinderScreenState.Action.Search)

        placesUseCase.getPlacesFor(deeplinkParams, apiKey).onEach { places ->
            _uiState.update {
                it.copy(placesSearchResults = places)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Runs only when PermissionHelper reports that location can be used. Success passes the
     * location, which may be null, to handleLocation, and failure and cancellation pass null, so
     * each outcome ends in handleLocation.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocation(context: Context) {

        if (PermissionHelper.canUseLocationService(context)) {
            fusedLocationClient?.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY,
                object : CancellationToken() {
                    override fun onCanceledRequested(listener: OnTokenCanceledListener) = this

                    override fun isCancellationRequested(): Boolean = false

                    //no one need to cancel
                }
            )
                ?.addOnSuccessListener { result -> handleLocation(result) }
                ?.addOnFailureListener { handleLocation(null) }
                ?.addOnCanceledListener { handleLocation(null) }
        }
    }

    /**
     * The coordinates are not read. This only marks a fix, turns on distances in the list, clears
     * the error and resets the action to None.
     */
    private fun handleLatLong(latlong: LatLng) {

        _uiState.update {
            it.copy(
                hasUserLocationFix = true,
                showDistanceOnList = true,
                errorMessage = null,
                currentComposeAction = StoreFinderScreenState.Action.None
            )
        }
    }

    private fun handleLocation(location: Location?) {

        // Both coordinates come from the same nullable location, so either both are set or both
        // are null.
        val lat = location?.latitude
        val long = location?.longitude

        if (lat != null && long != null) {
            val latlong = LatLng(lat, long)

            _uiState.update {
                it.copy(userPosition = latlong)
            }

            // When a searched place is set, a new fix only updates userPosition, and the map stays
            // on the searched place.
            if (uiState.value.location.userSearchPosition != null) {
                return
            }

            // The map does not move until applyPendingActivePosition is called.
            setPendingActivePosition(latlong)

            handleLatLong(latlong)
        } else {

            _uiState.update {
                it.copy(userPosition = null)
            }

            // Without a location, the map returns to the default camera and canUseLocation becomes
            // false.
            setUserNoLocationDefaults()
        }
    }

    private fun updateState(update: (StoreFinderUiState) -> StoreFinderUiState) {
        _uiState.update(update)
    }

    /**
     * Returns when nothing is pending. Otherwise the pending position becomes active and the token
     * rises, for example from 4 to 5, so the state changes even when the position is the same as
     * before.
     */
    fun applyPendingActivePosition() {

        val pending = uiState.value.location.pendingActivePosition ?: return

        updateState { state ->
            state.copy(
                location = state.location.copy(
                    pendingActivePosition = null,
                    currentActivePosition = pending,
                    mapRefreshToken = state.location.mapRefreshToken + 1
                )
            )
        }
    }

    /**
     * Each emission resets the action to None, clears the search results to Resource.Init and
     * applies showDistance. Emissions without a place location stop after this reset.
     */
    fun getPlaceDetail(placeId: String, apiKey: String, showDistance: Boolean) {

        placesDetailUseCase.findPlacesDetailsForId(placeId, apiKey).onEach { placeDetail ->

            _uiState.update {
                it.copy(
                    currentComposeAction = StoreFinderScreenState.Action.None,
                    showDistanceOnList = showDistance,
                    placesSearchResults = Resource.Init()
                )
            }

            placeDetail.data?.let { place ->
                if (place.location != null) {
                    // The place becomes both the search position, which later location fixes then
                    // respect, and the pending map position.
                    setUserSearchPosition(place.location)

                    setPendingActivePosition(place.location)

                    // The token is bumped here, and applyPendingActivePosition bumps it again when
                    // it promotes the pending position.
                    updateState {
                        it.copy(
                            location = it.location.copy(
                                mapRefreshToken = it.location.mapRefreshToken + 1
                            )
                        )
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    fun resetStoreFinderScreen() {

        _uiState.update {
            it.copy(placesSearchResults = Resource.Init())
        }
    }

    /**
     * Clears any searched place and pending move, so later fixes drive the map again. The given
     * position is set as active directly, without going through pending.
     */
    fun resetToUserPosition(position: LatLng) {

        _uiState.update { state ->
            state.copy(
                hasUserLocationFix = true,
                location = state.location.copy(
                    userSearchPosition = null,
                    pendingActivePosition = null,
                    currentActivePosition = position,
                    mapRefreshToken = state.location.mapRefreshToken + 1
                ),
                showDistanceOnList = true,
                errorMessage = null,
                currentComposeAction = StoreFinderScreenState.Action.None
            )
        }
    }

    fun setClearFocus(shouldClear: Boolean) {

        _uiState.update {
            it.copy(clearFocus = shouldClear)
        }
    }

    /**
     * Writes only when the action differs. Repeating the current action leaves
     * isDisplayingLocationPermissionScreen as it is.
     */
    fun setCurrentAction(newAction: StoreFinderScreenState.Action) {

        if (uiState.value.currentComposeAction != newAction) {

            _uiState.update {
                it.copy(
                    currentComposeAction = newAction,
                    isDisplayingLocationPermissionScreen = false
                )
            }
        }
    }

    fun setCurrentActivePosition(position: LatLng) {

        _uiState.update { state ->
            state.copy(
                location = state.location.copy(currentActivePosition = position)
            )
        }
    }

    /**
     * Same rule as setCurrentAction: only a different screen is written, and only then is the
     * permission screen hidden.
     */
    fun setCurrentScreen(newScreenState: StoreFinderScreenState) {

        if (uiState.value.currentComposeScreen != newScreenState) {

            _uiState.update {
                it.copy(
                    currentComposeScreen = newScreenState,
                    isDisplayingLocationPermissionScreen = false
                )
            }
        }
    }

    fun setErrorMessage(message: String?) {

        _uiState.update {
            it.copy(errorMessage = message)
        }
    }

    fun setHasDisplayedLocationErrorScreen(hasDisplayed: Boolean) {

        _uiState.update {
            it.copy(hasDisplayedLocationErrorScreen = hasDisplayed)
        }
    }

    fun setHasInternet(hasInternet: Boolean) {

        _uiState.update {
            it.copy(hasInternet = hasInternet)
        }
    }

    fun setHideKeyboard(shouldHide: Boolean) {

        _uiState.update {
            it.copy(hideKeyboard = shouldHide)
        }
    }

    /**
     * Moves the camera to the default coordinates and zoom from Constants; userSearchPosition and
     * pendingActivePosition are kept.
     */
    fun setInitialPosition() {

        _uiState.update { state ->
            state.copy(
                hasUserLocationFix = false,
                location = state.location.copy(
                    currentActivePosition = LatLng(Constants.DEFAULT_MAP_LOCATION_LAT, Constants.DEFAULT_MAP_LOCATION_LNG),
                    currentZoomLevel = Constants.DEFAULT_MAP_ZOOM_FACTOR
                )
            )
        }
    }

    fun setIsDisplayingLocationPermissionScreen(show: Boolean) {

        _uiState.update {
            it.copy(isDisplayingLocationPermissionScreen = show)
        }
    }

    fun setLocationPermission(canUse: Boolean) {

        _uiState.update {
            it.copy(canUseLocation = canUse)
        }
    }

    fun setPendingActivePosition(position: LatLng?) {

        _uiState.update { state ->
            state.copy(
                location = state.location.copy(pendingActivePosition = position)
            )
        }
    }

    /**
     * These are three separate updates, applied in order: the camera reset, then the flags, then
     * canUseLocation false.
     */
    fun setUserNoLocationDefaults() {

        setInitialPosition()

        _uiState.update {
            it.copy(
                hasUserLocationFix = false,
                showDistanceOnList = false,
                errorMessage = null
            )
        }

        setLocationPermission(false)
    }

    fun setUserSearchPosition(position: LatLng?) {

        _uiState.update { state ->
            state.copy(
                location = state.location.copy(userSearchPosition = position)
            )
        }
    }

    /**
     * If PermissionHelper accepts a null context, the first branch is taken, but no location is
     * requested and the state is unchanged.
     */
    fun updateUserLocation(context: Context?) {

        if (PermissionHelper.canUseLocationService(context) &&
            (context == null || context.isLocationEnabled())) {

            context?.let { getCurrentLocation(it) }
        } else {

            // With a searched place set, only the permission flag is cleared and the map stays
            // put; otherwise the full no-location defaults apply.
            if (uiState.value.location.userSearchPosition != null) {

                setLocationPermission(false)
            } else {

                setUserNoLocationDefaults()
            }
        }
    }
}
