/*
 * Shows a fixed-height map that cannot be moved, centred on one store, with a single marker at its
 * coordinates. The store's latitude and longitude become one LatLng that both the initial camera
 * position and the marker use, so the marker sits in the map centre when first shown. All map
 * controls and gestures are turned off, leaving a static view.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

import de.taltenex.R
import de.taltenex.features.storefinder.domain.data.model.StoreDetail

@Composable
fun StoreDetailMap(storeDetail: StoreDetail) {
    val latLng = LatLng(storeDetail.lat.toDouble(), storeDetail.lng.toDouble())
    // The initializer runs only when the camera state is first created. A later storeDetail with
    // other coordinates therefore moves the marker but not the camera.
    val cameraPosition = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(latLng, 15F)
    }
    // The marker bitmap is loaded from a drawable resource on each run of this composable.
    val markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.graphics_filiale)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Scroll, zoom, rotate and tilt gestures are all disabled and there are no zoom controls.
        // The camera therefore stays at zoom 15 on the store unless code changes cameraPosition.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPosition,
            uiSettings = MapUiSettings(
                mapToolbarEnabled = false,
                indoorLevelPickerEnabled = false,
                compassEnabled = false,
                zoomControlsEnabled = false,
                rotationGesturesEnabled = false,
                zoomGesturesEnabled = false,
                scrollGesturesEnabled = false,
                myLocationButtonEnabled = false,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                tiltGesturesEnabled = false
            ),
        ) {
            // An anchor of (0.5, 0.5) places the centre of the icon, rather than its bottom edge,
            // on the store coordinate.
            Marker(
                state = MarkerState(latLng),
                anchor = Offset(0.5F, 0.5F),
                icon = markerIcon
            )
        }
    }
}
