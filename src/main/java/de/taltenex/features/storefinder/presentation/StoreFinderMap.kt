package de.taltenex.features.storefinder.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

import de.taltenex.R
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.features.storefinder.domain.data.model.StoreMapPoint
import de.taltenex.features.storefinder.domain.use_case.StoreFinderViewModel

/**
 * Zoom used once a position is known, so the nearby stores around it are in view.
 */
private const val NEARBY_ZOOM = 11f

/**
 * The store finder's map: one pin per store, centred on the active position. A pin tap opens the
 * store by its code (the detail is loaded there). userPosition is the user's position; while it
 * is known and location may be used, the map shows it. A failed store search is reported through
 * the view model's error message, which the screen shows as a snackbar.
 */
@Composable
fun StoreFinderMap(
    modifier: Modifier,
    userPosition: LatLng?,
    viewModel: StoreFinderViewModel,
    storeLocations: List<StoreMapPoint>,
    placeIcon: BitmapDescriptor,
    showStoreSearchError: Boolean,
    onStoreEntryClicked: (storeCode: String, storeDetail: StoreDetail?) -> Unit,
) {
    val context = LocalContext.current
    val viewStates = viewModel.uiState.collectAsState().value
    val location = viewStates.location
    // Without a searched place or a location fix the map keeps the wide overview zoom.
    val hasLocation = location.userSearchPosition != null || viewStates.hasUserLocationFix
    val zoom = if (hasLocation) NEARBY_ZOOM else location.currentZoomLevel

    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(location.currentActivePosition, zoom)
    }

    // The refresh token changes whenever a position is applied, so choosing the same place again
    // re-centres the map too.
    LaunchedEffect(location.mapRefreshToken, location.currentActivePosition, zoom) {
        cameraPositionState.position = CameraPosition.fromLatLngZoom(location.currentActivePosition, zoom)
    }

    LaunchedEffect(showStoreSearchError) {
        if (showStoreSearchError) {
            viewModel.setErrorMessage(context.getString(R.string.errorcase_errormessage))
        }
    }

    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = MapProperties(isMyLocationEnabled = userPosition != null && viewStates.canUseLocation),
        uiSettings = MapUiSettings(
            mapToolbarEnabled = false,
            zoomControlsEnabled = false,
            // The screen has its own location button.
            myLocationButtonEnabled = false,
        ),
    ) {
        storeLocations.forEach { store ->
            Marker(
                state = MarkerState(LatLng(store.lat, store.lng)),
                anchor = Offset(0.5F, 0.5F),
                icon = placeIcon,
                onClick = {
                    onStoreEntryClicked(store.storeCode, null)
                    // Consumed, so the map does not centre on the pin before the detail opens.
                    true
                },
            )
        }
    }
}
