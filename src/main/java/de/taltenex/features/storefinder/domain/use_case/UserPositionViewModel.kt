/*
 * Holds the user's last known map position as observable state, null until the first update;
 * callers write through updateUserPosition and read the read-only StateFlow.
 */
package de.taltenex.features.storefinder.domain.use_case

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UserPositionViewModel: ViewModel() {
    private val _userPositionState = MutableStateFlow<LatLng?>(null)
    val userPositionState: StateFlow<LatLng?> = _userPositionState.asStateFlow()

    fun updateUserPosition(position: LatLng?) {
        _userPositionState.update { position }
    }
}
