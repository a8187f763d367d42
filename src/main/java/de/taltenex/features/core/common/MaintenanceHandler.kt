/*
 * Holds the app's maintenance flag, starting as false, as a state flow that observers collect and
 * toggleMaintenance overwrites with the given value.
 */
package de.taltenex.features.core.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MaintenanceHandler {
    private val _maintenanceMode = MutableStateFlow(false)
    val maintenanceMode: StateFlow<Boolean> = _maintenanceMode.asStateFlow()

    fun toggleMaintenance(isMaintenance: Boolean) {
        _maintenanceMode.update { isMaintenance }
    }

}
