/*
 * Composes the store finder as layers in one Box: a map, a list of nearby stores, a
 * location-permission page, place search results, error pages and a map/list toggle. It reads
 * mode, location and permission flags from StoreFinderViewModel's uiState and nearby-store results
 * from StoresViewModel's state, and both recompose the screen. Effects reload nearby stores
 * whenever the location or the active position changes. A pending active position is committed
 * only after that load ends in success or error. PermissionError either launches the permission
 * request or opens location settings, and the launcher callback in StoreFinderScreen then records
 * the permission, refreshes the location and switches to the map.
 */
package de.taltenex.features.storefinder.presentation

import android.Manifest
import android.content.Context
import android.content.findActivity
import android.content.isLocationEnabled
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import de.taltenex.R
import de.taltenex.common.Resource
import de.taltenex.features.core.presentation.SearchViewModel
import de.taltenex.features.errorcase.presentation.NoConnectionErrorCase
import de.taltenex.features.errorcase.presentation.NoLocationDetectionErrorCase
import de.taltenex.features.errorcase.presentation.StoreErrorCase
import de.taltenex.features.errorcase.presentation.StoreNoPlacesErrorCase
import de.taltenex.features.storefinder.common.Constants
import de.taltenex.features.storefinder.common.StoreFinderScreenState
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.features.storefinder.domain.data.model.StoreMapPoint
import de.taltenex.features.storefinder.domain.filter.IsValidFilter
import de.taltenex.features.storefinder.domain.filter.LimitStoresFilter
import de.taltenex.features.storefinder.domain.filter.OpenForBusinessFilter
import de.taltenex.features.storefinder.domain.specification.StoreFinderScreenSpecification
import de.taltenex.features.storefinder.domain.use_case.StoreFinderViewModel
import de.taltenex.features.storefinder.domain.use_case.StoresViewModel
import de.taltenex.features.tracking.common.StoreFinderViewTracking
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.model.utils.PermissionHelper
import de.taltenex.model.utils.Utils
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.general.ToggleButtonData
import de.taltenex.presentation.general.ToggleButton
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import timber.log.Timber

/**
 * The opt-in for ExperimentalFoundationApi is needed because the list uses stickyHeader, which is
 * an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StoreFinderScreen(
    userPosition: LatLng?,
    storeFinderViewModel: StoreFinderViewModel,
    storeViewModel: StoresViewModel,
    searchViewModel: SearchViewModel,
    placeIcon: BitmapDescriptor,
    helper: TrackingHelper? = null,
    onViewTracking: (StoreFinderViewTracking) -> Unit,
    onStoreEntryClicked: (storeCode: String, storeDetail: StoreDetail?) -> Unit,
) {

    // Reading .value during composition subscribes this composable to uiState, so each emission
    // recomposes the screen and re-runs every specification check below.
    val viewStates = storeFinderViewModel.uiState.collectAsState().value

    // Keyed on the current screen, so a view event is tracked on first composition and on each
    // switch between map and list, not on every recomposition.
    LaunchedEffect(key1 = viewStates.currentComposeScreen) {
        when (viewStates.currentComposeScreen) {
            is StoreFinderScreenState.Map -> onViewTracking(
                StoreFinderViewTracking.FilialfinderKarte
            )

            is StoreFinderScreenState.List -> onViewTracking(
                StoreFinderViewTracking.FilialfinderListe
            )
        }
    }

    val context = LocalContext.current

    // This runs on every recomposition of the screen, not once per visit.
    Timber.v("--------GoogleMap Screen--------")

    // The launcher has to be registered during composition so it survives recomposition. The
    // request counts as successful if any permission was granted, so coarse granted with fine
    // denied still passes. If none is granted, nothing changes and the permission page stays up.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
        ) { results ->
            if (results.containsValue(true)) {
                Timber.v("--------GoogleMap Screen isGranted--------")
                // The permission flag is set before the location update is requested. The explicit
                // tracking call reports the map view even when the screen was already Map, a case
                // in which the keyed effect above would not fire.
                storeFinderViewModel.setLocationPermission(true)
                storeFinderViewModel.updateUserLocation(context)
                storeFinderViewModel.setCurrentScreen(StoreFinderScreenState.Map)
                onViewTracking(StoreFinderViewTracking.FilialfinderKarte)
                storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)
            }
        }

    // A location counts as known if the user searched a position or the device has a fix. The
    // active position prefers the pending one, so a newly chosen position triggers a store load
    // before it is committed.
    val hasLocation = viewStates.location.userSearchPosition != null || viewStates.hasUserLocationFix
    val activePosition = viewStates.location.pendingActivePosition
        ?: viewStates.location.currentActivePosition

    // Re-runs whenever hasLocation flips or the active position changes. With no location, nothing
    // is requested and the store state stays as StoresViewModel holds it.
    LaunchedEffect(hasLocation, activePosition) {
        if (hasLocation) {
            storeViewModel.getNearbyStores(
                coordinates = activePosition, filters = listOf(
                    OpenForBusinessFilter(),
                    LimitStoresFilter(Constants.LIMIT_NEARBY_STORES),
                    IsValidFilter()
                )
            )
        }
    }

    val storeSearchResults = storeViewModel.state.collectAsState().value

    // Commits the pending position only once the load has settled as Success or Error. While the
    // state is Init or Loading, the position stays pending.
    LaunchedEffect(key1 = storeSearchResults, key2 = viewStates.location.pendingActivePosition) {
        val pendingPosition = viewStates.location.pendingActivePosition
        if (pendingPosition != null && (storeSearchResults is Resource.Success || storeSearchResults is Resource.Error)) {
            storeFinderViewModel.applyPendingActivePosition()
        }
    }

    val hasInitialized = storeSearchResults is Resource.Success

    // The list is capped at LIMIT_NEARBY_STORES before stores without a storeCode are dropped, so
    // the map can show fewer markers than the limit. For example, with a limit of 10 where 2 of
    // the first 10 lack a code, 8 markers appear even if the 11th store has one. Any state other
    // than Success gives an empty list, so the markers vanish while loading or after an error.
    val storeLocations = when (storeSearchResults) {
        is Resource.Success -> {
            storeSearchResults.data.orEmpty()
                .take(Constants.LIMIT_NEARBY_STORES)
                .mapNotNull { store ->
                    store.storeCode?.let { storeCode ->
                        StoreMapPoint(
                            lat = store.lat.toDouble(),
                            lng = store.lng.toDouble(),
                            storeCode = storeCode,
                        )
                    }
                }
        }

        else -> emptyList()
    }

    // Determine whether to show LocationPermission screen
    val shouldShowPermissionScreen = StoreFinderScreenSpecification.shouldDisplayLocationPermissionScreen(context, storeFinderViewModel)

    // Update viewModel when permission state changes
    LaunchedEffect(shouldShowPermissionScreen) {
        // The result is pushed into the view model so its specification checks can read it. This
        // runs on first composition and on each flip, and when no permission page is needed it
        // marks the permission as granted and requests the user location.
        storeFinderViewModel.setIsDisplayingLocationPermissionScreen(shouldShowPermissionScreen)

        // If permission already granted, update location
        if (!shouldShowPermissionScreen) {
            storeFinderViewModel.setLocationPermission(true)
            storeFinderViewModel.updateUserLocation(context)
        }
    }

    // Children drawn later lie above earlier ones. The permission page, search results, connection
    // error and toggle therefore overlay the map/list row, and the toggle, drawn last, sits on
    // top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(taltenexWhite)
            .semantics {
                // testTagsAsResourceId exposes the testTag values below as resource IDs for UI
                // automation tools.
                testTagsAsResourceId = true
            }.testTag("StoreFinder"),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Row(
            modifier = Modifier
                .background(taltenexWhite)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The map is always composed. When canDisplayMap is false its width becomes 0dp, so it
            // stays in composition and keeps its remembered state while leaving the row's space to
            // the list.
            StoreFinderMap(
                modifier = (if (StoreFinderScreenSpecification.canDisplayMap(storeFinderViewModel)) Modifier.fillMaxWidth() else Modifier.width(
                    0.dp
                )).semantics {
                    testTagsAsResourceId = true
                }.testTag("StoreFinder_Map"),
                userPosition = userPosition,
                viewModel = storeFinderViewModel,
                storeLocations = storeLocations,
                placeIcon = placeIcon,
                showStoreSearchError = hasLocation && storeSearchResults is Resource.Error,
                onStoreEntryClicked = onStoreEntryClicked,
            )

            // In list mode, show the nearby stores
            if (StoreFinderScreenSpecification.isOnList(storeFinderViewModel)) {
                // The list appears only in list mode with no action active, such as a search or a
                // connection error.
                if (StoreFinderScreenSpecification.hasNoAction(storeFinderViewModel)) {
                    // Success data is capped at the same limit as the map markers. Error, Loading
                    // and Init pass through unchanged so the list widget can show their own
                    // states.
                    val listData = when (storeSearchResults) {
                        is Resource.Success -> Resource.Success(
                            storeSearchResults.data.orEmpty().take(Constants.LIMIT_NEARBY_STORES)
                        )

                        is Resource.Error -> storeSearchResults
                        is Resource.Loading -> storeSearchResults
                        is Resource.Init -> storeSearchResults
                    }

                    LazyColumn(
                        modifier = Modifier.semantics {
                            testTagsAsResourceId = true
                        }.testTag("StoreFinder_List")
                    ) {
                        // The header stays pinned at the top while the list scrolls.
                        stickyHeader {
                            StoreListHeaderWidget(
                            )
                        }

                        // The whole store list is a single item of the LazyColumn. Clicking a
                        // store without a storeCode does not navigate, but the click is still
                        // tracked. Retry reloads at currentActivePosition rather than at a pending
                        // position.
                        item {
                            StoreListWidget(
                                viewModel = storeViewModel,
                                showDistances = viewStates.showDistanceOnList,
                                onStoreEntryClick = { store ->
                                    store.storeCode?.let { storeCode ->
                                        onStoreEntryClicked(storeCode, store)
                                    }
                                    helper?.trackClickOnStoreFinderDetailPage("Weitere_Filialen")
                                },
                                state = listData,
                                onViewTracking = onViewTracking,
                                onRetry = {
                                    storeViewModel.getNearbyStores(
                                        coordinates = viewStates.location.currentActivePosition,
                                        filters = listOf(
                                            OpenForBusinessFilter(),
                                            LimitStoresFilter(Constants.LIMIT_NEARBY_STORES),
                                            IsValidFilter()
                                        ),
                                    )
                                },
                            )

                        }
                        // Adds 32dp of scroll space after the list, so its end can move clear of
                        // the toggle laid over the bottom of the screen.
                        item {
                            Spacer(modifier = Modifier.height(32.dp))
                        }

                    }

                }
                // Checked independently of hasNoAction, so the no-places page can appear alongside
                // the list. Its tracking effect fires once each time this branch enters
                // composition.
                if (StoreFinderScreenSpecification.hasNoPlacesError(storeFinderViewModel)) {
                    LaunchedEffect(Unit) {
                        onViewTracking(StoreFinderViewTracking.ErrorpageKeinContent)
                    }
                    StoreNoPlacesErrorCase(
                        modifier = Modifier.semantics {
                            testTagsAsResourceId = true
                        }.testTag("StoreFinder_ErrorNoPlace")
                    )
                }
            }
        }

        // The permission page is drawn over the map and list, which stay composed underneath.
        if (shouldShowPermissionScreen) {
            PermissionError(storeFinderViewModel, requestPermissionLauncher, onViewTracking)
        }

        if (StoreFinderScreenSpecification.isOnSearch(storeFinderViewModel)) {
            SearchResultsWidget(
                storeFinderViewModel = storeFinderViewModel,
                searchViewModel = searchViewModel,
                viewModel = storeViewModel,
                onViewTracking = onViewTracking
            )
        }

        // The retry action re-checks connectivity and stores the result, then clears the action.
        // The page closes even if the device is still offline.
        if (viewStates.currentComposeAction == StoreFinderScreenState.Action.ConnectionError) {
            LaunchedEffect(Unit) {
                onViewTracking(StoreFinderViewTracking.ErrorpageKeinInternet)
            }
            NoConnectionErrorCase(color = taltenexYellow) {
                storeFinderViewModel.setHasInternet(Utils.checkConnection(context))
                storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)
            }
        }

        // The toggle is hidden while the permission page is shown, so the mode cannot be switched
        // behind it.
        if (!shouldShowPermissionScreen) {
            ToggleButtonWidget(viewStates.currentComposeScreen, callback = {
                storeFinderViewModel.setCurrentScreen(it)
            })
        }
    }

}

/**
 * Tracks the full-screen location page once on entry. Its button reads the permission status fresh
 * on each tap: a blocked or never-asked status launches the request for fine and coarse location,
 * and a denied status opens the location settings. A granted status with location services off
 * also opens the settings, and a granted status with services on clears the action and marks the
 * permission. No location update is requested here.
 */
@Composable
fun PermissionError(
    storeFinderViewModel: StoreFinderViewModel,
    requestPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    onViewTracking: (StoreFinderViewTracking) -> Unit,
) {
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        onViewTracking(StoreFinderViewTracking.ErrorpageVollbildStandort)
    }

    NoLocationDetectionErrorCase(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("StoreFinder_ErrorNoLocationPermission"),
    ) {
        // The status is read at tap time, so returning from the settings and tapping again picks
        // up any change made there.
        val permissionStatus =
            PermissionHelper.getPermissionStatus(context.findActivity(), Manifest.permission.ACCESS_FINE_LOCATION)

        // Status 2: request the location permissions
        if (permissionStatus == PermissionHelper.BLOCKED_OR_NEVER_ASKED) {
            requestPermissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }

        // Status 1: open the location settings
        if (permissionStatus == PermissionHelper.DENIED) {
            context.findActivity()?.let {
                PermissionHelper.showLocationSettings(it)
            }
        }

        // Status 0 with location services disabled: open the location settings
        if (permissionStatus == PermissionHelper.GRANTED && !context.isLocationEnabled()) {
            context.findActivity()?.let {
                PermissionHelper.showLocationSettings(it)
            }
        }

        if (permissionStatus == PermissionHelper.GRANTED && context.isLocationEnabled()) {
            storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)
            storeFinderViewModel.setLocationPermission(true)
        }
    }
}

/**
 * Collects uiState itself and branches on the places search result. Success with null data draws
 * nothing, and an empty list resets the action to None from composition. A non-empty list shows
 * the results, an error chooses an error page by a live connection check, and any other state
 * shows a loader.
 */
@Composable
fun SearchResultsWidget(
    storeFinderViewModel: StoreFinderViewModel,
    searchViewModel: SearchViewModel,
    viewModel: StoresViewModel,
    onViewTracking: (StoreFinderViewTracking) -> Unit,
) {
    val viewStates = storeFinderViewModel.uiState.collectAsState().value
    val placesSearchResults = viewStates.placesSearchResults

    if (placesSearchResults is Resource.Success) {
        val googleResponse = placesSearchResults.data

        if (googleResponse == null) {
            // Nothing is shown without data
        } else if (googleResponse.isEmpty()) {
            // The action is reset during composition itself rather than inside an effect.
            storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)

        } else {
            GooglePlacesSearchResultWidget(
                results = googleResponse,
                storeFinderViewModel = storeFinderViewModel,
                searchViewModel = searchViewModel,
            )
        }
    } else {
        // A live connection check decides which page is shown: a no-data page with a retry when
        // online, or the no-internet page, reported as a connection error, otherwise.
        if (placesSearchResults is Resource.Error) {
            // Show connection error widget

            if (Utils.checkConnection(LocalContext.current)) {
                // Tracked once per entry of this branch into composition.
                LaunchedEffect(Unit) {
                    onViewTracking(StoreFinderViewTracking.ErrorpageKeinContent)
                }
                StoreErrorCase(modifier = Modifier
                    .semantics {
                        testTagsAsResourceId = true
                    }
                    .testTag("StoreFinder_ErrorNoData"),) {
                    // The retry reloads nearby stores at the current active position, not the
                    // places search, and then clears the action.
                    viewModel.getNearbyStores(
                        coordinates = viewStates.location.currentActivePosition, filters = listOf(
                            OpenForBusinessFilter(),
                            LimitStoresFilter(Constants.LIMIT_NEARBY_STORES),
                            IsValidFilter()
                        )
                    )
                    storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)
                }
            } else {
                // The ConnectionError action set here is also checked by StoreFinderScreen, which
                // draws its own no-connection page when it sees it.
                storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.ConnectionError)
                NoConnectionErrorCase(
                    modifier = Modifier.semantics {
                        testTagsAsResourceId = true    // Enable testTag()'s usage
                    }.testTag("StoreFinder_ErrorNoInternetConnection"),
                    color = taltenexYellow,
                ) {
                    viewModel.getNearbyStores(
                        coordinates = viewStates.location.currentActivePosition, filters = listOf(
                            OpenForBusinessFilter(),
                            LimitStoresFilter(Constants.LIMIT_NEARBY_STORES),
                            IsValidFilter()
                        )
                    )
                    storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)
                }
            }

        } else {
            // Shown for the Init and Loading states, centred at the top.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Loader()
            }
        }
    }
}

/**
 * Forwards the Map or List choice to the callback. The currentScreen state tells ToggleButton
 * which option is active.
 */
@Composable
fun ToggleButtonWidget(
    currentScreen: StoreFinderScreenState,
    callback: (StoreFinderScreenState) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            ToggleButton(
                firstButton = ToggleButtonData(
                    buttonText = stringResource(R.string.store_finder_toogle_map),
                ) {
                    callback.invoke(StoreFinderScreenState.Map)
                },
                secondButton = ToggleButtonData(
                    buttonText = stringResource(R.string.store_finder_toogle_list),
                ) {
                    callback.invoke(StoreFinderScreenState.List)
                },
                state = currentScreen,
            )
        }
    }
}
