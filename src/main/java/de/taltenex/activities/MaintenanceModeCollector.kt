/*
 * Shows the maintenance screen through the session manager whenever true is emitted; false
 * emissions do nothing.
 */
package de.taltenex.activities

import kotlinx.coroutines.flow.FlowCollector

class MaintenanceModeCollector(private val activity: LaunchActivity): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.sessionManager.displayMaintenanceScreen()
        }
    }
}
