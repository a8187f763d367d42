/*
 * Renders the store finder screen, where a map and a nearby-store list share one Row, with
 * overlays for a missing location permission, search results, connection errors and a map/list
 * toggle. StoreFinderScreenContent reads screen and action state from StoreFinderViewModel, asks
 * StoresViewModel for nearby stores around the active position, and passes clustered points to the
 * map. The overlays are later children of the same Box as the Row, so each one draws over what
 * came before it. The helper composables write the current action, the permission flag and the
 * error message back into StoreFinderViewModel while they compose, and the next composition reads
 * these values to pick its branch. Each visible screen or error page reports itself through
 * onViewTracking.
 */
package de.taltenex.features.storefinder.presentation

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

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
import de.taltenex.features.storefinder.domain.data.model.GooglePlacesSearchResultInfo
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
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
import de.taltenex.presentation.general.ToggleButton
import de.taltenex.presentation.general.ToggleButtonData
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow

import timber.log.Timber

/**
 * Composable function that displays the Store Finder screen content.
 *
 * @param storesMapPointsViewModel The ViewModel about StoreMapPointCluster
 * @param onViewTracking A callback function to handle view tracking events
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun StoreFinderScreenContent(
    userPosition: LatLng?,
    storeFinderViewModel: StoreFinderViewModel,
    searchViewModel: SearchViewModel,
    storesMapPointsViewModel: StoresMapPointsViewModel,
    helper: TrackingHelper? = null,
    onViewTracking: (StoreFinderViewTracking) -> Unit,
) {
    // Keyed on the screen state holder rather than its value, so the effect runs when this
    // composable enters composition or when a different holder is passed in; later map/list
    // switches are tracked by the toggle callback instead.
    LaunchedEffect(storeFinderViewModel.currentComposeScreen) {
        when (storeFinderViewModel.currentComposeScreen.value) {
            is StoreFinderScreenState.Map -> {
                onViewTracking.invoke(StoreFinderViewTracking.FilialfinderKarte)
            }

            is StoreFinderScreenState.List -> {
                onViewTracking.invoke(StoreFinderViewTracking.FilialfinderListe)
            }
        }
    }
    // StoresViewModel is obtained from Hilt inside this composable, so it is separate from the
    // three view models passed in by the caller.
    val viewModel: StoresViewModel = hiltViewModel()
    val context = LocalContext.current

    Timber.v("--------GoogleMap Screen--------")

    // Only a granted result acts: it stores the permission, refreshes the user location, switches
    // to the map and clears the current action, in that order, so the map opens with a location
    // available; a denial leaves all state unchanged.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            onResult = { results ->
                if (results.containsValue(true)) {
                    Timber.v("--------GoogleMap Screen isGranted--------")
                    storeFinderViewModel.setLocationPermission(true)
                    storeFinderViewModel.updateUserLocation(context)
                    storeFinderViewModel.setCurrentScreen(StoreFinderScreenState.Map)
                    onViewTracking.invoke(StoreFinderViewTracking.FilialfinderKarte)
                    storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)
                }
            },
        )

    // Sits directly in the composable body, so it runs on every composition of this function, not
    // once. The cast requires currentActivePositionState to hold a non-null LatLng. The filters
    // keep open, valid stores, with LimitStoresFilter(5) capping how many are kept.
    viewModel.getNearbyStores(
        storeFinderViewModel.currentActivePositionState.value as LatLng,
        listOf(
            OpenForBusinessFilter(),
            LimitStoresFilter(Constants.LIMIT_NEARBY_STORES),
            IsValidFilter(),
        ),
    )

    // The remembered value is only the starting point; the local variable is reassigned on each
    // composition, so the map gets an empty list whenever the map-points state is not Success.
    var storesClustered: List<StoreMapPoint?>? = remember {
        emptyList()
    }

    // A Success whose data is null is mapped as an empty list, so the map still receives a
    // non-null list.
    if (storesMapPointsViewModel.state.value is Resource.Success) {
        val data = storesMapPointsViewModel.state.value.data
        storesClustered = storesMapPointsViewModel.mapToStoreMapPointCluster(data ?: emptyList())
    }

    // Computed once per composition and used twice below: to show the permission overlay and, when
    // false, to enable location use and show the toggle.
    val shouldDisplayLocationPermissionScreen =
        StoreFinderScreenSpecification.shouldDisplayLocationPermissionScreen(
            context,
            storeFinderViewModel,
        )

    // Children are stacked bottom-centre, so the Row is drawn first and the permission, search,
    // connection-error and toggle overlays are drawn over it in source order.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(taltenexWhite)
                .semantics { testTagsAsResourceId = true }
                .testTag("StoreFinder"),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Row(
            modifier =
                Modifier
                    .background(taltenexWhite)
                    .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The map is always composed, so it keeps its place in the Row even when the list is
            // shown.
            StoreFinderMap(
                modifier =
                    if (StoreFinderScreenSpecification.canDisplayMap(storeFinderViewModel)) {
                        Modifier.fillMaxWidth()
                    } else {
                        // When the map may not be shown it gets zero width instead of leaving the
                        // composition, which gives the Row's whole width to the list composed
                        // after it.
                        Modifier.width(0.dp)
                    }
                        .semantics { testTagsAsResourceId = true }
                        .testTag("StoreFinder_Map"),
                userPosition,
                storeFinderViewModel,
                storesClustered,
            )

            // The list and the no-places error are checked separately, so when both conditions
            // hold both are composed one after the other in the Row.
            if (StoreFinderScreenSpecification.isOnList(storeFinderViewModel)) {
                // The store list is built only while no action such as search or an error is
                // active.
                if (StoreFinderScreenSpecification.hasNoAction(storeFinderViewModel)) {
                    val showDistance =
                        storeFinderViewModel.showDistanceOnList.collectAsState()
                    val state = viewModel.state.collectAsState()
                    LazyColumn(
                        modifier =
                            Modifier
                                .semantics { testTagsAsResourceId = true }
                                .testTag("StoreFinder_List"),
                    ) {
                        // An empty full-width sticky header comes before the store items.
                        stickyHeader {
                            Spacer(modifier = Modifier.fillMaxWidth())
                        }
                        item {
                            // Tapping a store opens its detail page only when the store has a
                            // storeCode, but the click is tracked either way. The retry callback
                            // repeats the same nearby-store request with the same three filters as
                            // the initial load.
                            StoreListWidget(
                                storesViewModel = viewModel,
                                showDistance = showDistance.value,
                                onStoreClicked = { store: StoreDetail ->
                                    store.storeCode?.let { storeCode ->
                                        storeFinderViewModel.detailClickAction.invoke(
                                            storeCode,
                                            store,
                                        )
                                    }
                                    helper?.trackClickOnStoreFinderDetailPage(
                                        "Weitere_Filialen",
                                    )
                                },
                                error = state.value,
                                onViewTracking = onViewTracking,
                                retryCallback = {
                                    viewModel.getNearbyStores(
                                        storeFinderViewModel.currentActivePositionState.value as LatLng,
                                        listOf(
                                            OpenForBusinessFilter(),
                                            LimitStoresFilter(Constants.LIMIT_NEARBY_STORES),
                                            IsValidFilter(),
                                        ),
                                    )
                                },
                            )
                        }
                        item {
                            ErstingsSadSmiley()
                        }
                    }
                }

                // Tracking is sent once each time this branch is shown.
                if (StoreFinderScreenSpecification.hasNoPlacesError(storeFinderViewModel)) {
                    LaunchedEffect(Unit) {
                        onViewTracking.invoke(StoreFinderViewTracking.ErrorpageKeinContent)
                    }
                    StoreNoPlacesErrorCase(
                        modifier =
                            Modifier
                                .semantics { testTagsAsResourceId = true }
                                .testTag("StoreFinder_ErrorNoPlace"),
                    )
                }
            }
        }

        // The permission overlay covers the map and list, and the view model is told on each
        // composition that the overlay is showing.
        if (shouldDisplayLocationPermissionScreen) {
            PermissionError(
                storeFinderViewModel,
                requestPermissionLauncher,
                onViewTracking,
            )
            storeFinderViewModel.setDisplayingLocationPermissionScreen(true)
        }

        // SearchResultsWidget may itself set the action to NoPlacesError or ConnectionError, which
        // changes the branch taken on the next composition.
        if (StoreFinderScreenSpecification.isOnSearch(storeFinderViewModel)) {
            SearchResultsWidget(storeFinderViewModel, searchViewModel, viewModel, onViewTracking)
        }

        // The refresh callback rechecks connectivity into hasInternet and then clears the action,
        // which removes this overlay on the next composition whatever the check returned.
        if (storeFinderViewModel.currentComposeAction.value ==
            StoreFinderScreenState.Action.ConnectionError
        ) {
            LaunchedEffect(Unit) {
                onViewTracking.invoke(StoreFinderViewTracking.ErrorpageKeinInternet)
            }
            NoConnectionErrorCase(
                buttonBackgroundColor = taltenexYellow,
                refreshCallback = {
                    storeFinderViewModel.hasInternet.value =
                        Utils.checkConnection(context)
                    storeFinderViewModel.setCurrentAction(
                        StoreFinderScreenState.Action.None,
                    )
                },
            )
        }

        // While no permission overlay is shown, location use is enabled and the map/list toggle is
        // drawn last, above every other overlay.
        if (!shouldDisplayLocationPermissionScreen) {
            storeFinderViewModel.canUseLocation.value = true
            // Choosing the map also sets updateDistance, and each choice sends its own tracking
            // event, because the LaunchedEffect above does not rerun on these switches.
            ToggleButtonWidget(storeFinderViewModel.currentComposeScreen.value) {
                storeFinderViewModel.setCurrentScreen(it)
                if (it is StoreFinderScreenState.Map) {
                    storeFinderViewModel.updateDistance.value = true
                    onViewTracking.invoke(StoreFinderViewTracking.FilialfinderKarte)
                } else {
                    onViewTracking.invoke(StoreFinderViewTracking.FilialfinderListe)
                }
            }
        }
    }
}

/**
 * Shows the places search outcome by state: results, an empty-result message or action, an error
 * page, or a loader. It reads only StoreFinderViewModel's search results and uses StoresViewModel
 * for retries.
 */
@Composable
fun SearchResultsWidget(
    storeFinderViewModel: StoreFinderViewModel,
    searchViewModel: SearchViewModel,
    viewModel: StoresViewModel,
    onViewTracking: (StoreFinderViewTracking) -> Unit,
) {
    val results = storeFinderViewModel.placesSearchResults.value
    if (results is Resource.Success) {
        val data:
            List<GooglePlacesSearchResultInfo>? =
            storeFinderViewModel.placesSearchResults.value.data
        // A Success with null data renders nothing and leaves the action unchanged.
        if (data != null) {
            if (data.isEmpty()) {
                // An empty result on the map becomes a message in errorMessage and the action is
                // cleared, which keeps the map visible. On the list it becomes the NoPlacesError
                // action instead.
                if (storeFinderViewModel.currentComposeScreen.value is StoreFinderScreenState.Map) {
                    storeFinderViewModel.errorMessage.value =
                        stringResource(R.string.errorcase_no_places_data_snackbar)
                    storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)
                } else {
                    storeFinderViewModel.setCurrentAction(
                        StoreFinderScreenState.Action.NoPlacesError,
                    )
                }
            } else {
                GooglePlacesSearchResultWidget(data, storeFinderViewModel, searchViewModel)
            }
        }
    } else if (results is Resource.Error) {
        // The connection check below picks which error page this widget shows; only the offline
        // case sets the ConnectionError action.
        val context = LocalContext.current
        // With a working connection the error page is the no-data one. Its refresh reloads nearby
        // stores around the active position, which must be a LatLng for the cast, and then clears
        // the action.
        if (Utils.checkConnection(context)) {
            LaunchedEffect(Unit) {
                onViewTracking.invoke(StoreFinderViewTracking.ErrorpageKeinContent)
            }
            StoreErrorCase(
                modifier =
                    Modifier
                        .semantics { testTagsAsResourceId = true }
                        .testTag("StoreFinder_ErrorNoData"),
                refreshCallback = {
                    viewModel.getNearbyStores(
                        storeFinderViewModel.currentActivePositionState.value as LatLng,
                        listOf(
                            OpenForBusinessFilter(),
                            LimitStoresFilter(Constants.LIMIT_NEARBY_STORES),
                            IsValidFilter(),
                        ),
                    )
                    storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)
                },
            )
        } else {
            // Without a connection the no-internet page is shown. Its refresh does the same reload
            // and clears the action rather than rechecking connectivity.
            storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.ConnectionError)
            NoConnectionErrorCase(
                modifier =
                    Modifier
                        .semantics { testTagsAsResourceId = true }
                        .testTag("StoreFinder_ErrorNoInternetConnection"),
                buttonBackgroundColor = taltenexYellow,
                refreshCallback = {
                    viewModel.getNearbyStores(
                        storeFinderViewModel.currentActivePositionState.value as LatLng,
                        listOf(
                            OpenForBusinessFilter(),
                            LimitStoresFilter(Constants.LIMIT_NEARBY_STORES),
                            IsValidFilter(),
                        ),
                    )
                    storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)
                },
            )
        }
    } else {
        // Any state other than Success or Error shows the loader at the top, centred horizontally.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Loader()
        }
    }
}

/**
 * Shows the full-screen missing-location page. Its refresh callback acts on the status number
 * returned by PermissionHelper and on whether location services are on. Tracking is sent once each
 * time the page is shown.
 */
@Composable
fun PermissionError(
    storeFinderViewModel: StoreFinderViewModel,
    requestPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    onViewTracking: (StoreFinderViewTracking) -> Unit,
) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        onViewTracking.invoke(StoreFinderViewTracking.ErrorpageVollbildStandort)
    }

    NoLocationDetectionErrorCase(
        modifier =
            Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("StoreFinder_ErrorNoLocationPermission"),
        refreshCallback = {
            val permissionStatus =
                PermissionHelper.getPermissionStatus(
                    context.findActivity(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                )
            when (permissionStatus) {
                // For status 2, fine and coarse location are requested together, so the result
                // callback in StoreFinderScreenContent runs once.
                PermissionHelper.BLOCKED_OR_NEVER_ASKED -> {
                    requestPermissionLauncher.launch(
                        arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    )
                }

                // For status 1 the location settings open, but only when the context leads to an
                // Activity.
                PermissionHelper.DENIED -> {
                    context.findActivity()?.let {
                        PermissionHelper.showLocationSettings(it)
                    }
                }

                else -> {}
            }

            if (permissionStatus == PermissionHelper.GRANTED && !context.isLocationEnabled()) {
                // For status 0 with location services off, the settings are opened here too;
                // status 0 falls into the empty else branch above.
                context.findActivity()?.let {
                    PermissionHelper.showLocationSettings(it)
                }
            }

            if (permissionStatus == PermissionHelper.GRANTED && context.isLocationEnabled()) {
                // For status 0 with location services on, the overlay is removed by clearing the
                // action and storing the permission as granted, with no request made.
                storeFinderViewModel.setCurrentAction(StoreFinderScreenState.Action.None)
                storeFinderViewModel.setLocationPermission(true)
            }
        },
    )
}

/**
 * Draws the map/list toggle in a full-width box with 8 dp padding and passes the selected screen
 * state back through callback. The currentScreen argument tells ToggleButton which option is
 * active.
 */
@Composable
fun ToggleButtonWidget(
    currentScreen: StoreFinderScreenState,
    callback: (StoreFinderScreenState) -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Each onClick lambda is remembered with callback as its key, so it is rebuilt only
            // when a different callback instance arrives.
            ToggleButton(
                firstOption =
                    ToggleButtonData(
                        stringResource(R.string.store_finder_toogle_map),
                        onClick =
                            remember(callback) {
                                { callback(StoreFinderScreenState.Map) }
                            },
                    ),
                secondOption =
                    ToggleButtonData(
                        stringResource(R.string.store_finder_toogle_list),
                        onClick =
                            remember(callback) {
                                { callback(StoreFinderScreenState.List) }
                            },
                    ),
                currentScreen = currentScreen,
            )
        }
    }
}
