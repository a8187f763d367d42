/*
 * Answers screen-layout questions for the store finder by reading the current value of the view
 * model's uiState, so each result is a snapshot and must be asked again after the state changes.
 * The location-permission check combines that state with the fine-location permission status and
 * whether device location is on. The other checks compare the current action or screen against
 * StoreFinderScreenState values and are combined into canDisplayMap and canDisplayFloatingButton.
 */
package de.taltenex.features.storefinder.domain.specification

import android.Manifest
import android.content.Context
import android.content.findActivity
import android.content.isLocationEnabled

import de.taltenex.features.storefinder.common.StoreFinderScreenState
import de.taltenex.features.storefinder.domain.use_case.StoreFinderViewModel
import de.taltenex.model.utils.PermissionHelper

object StoreFinderScreenSpecification {

    fun shouldDisplayLocationPermissionScreen(
        context: Context,
        storeFinderViewModel: StoreFinderViewModel
    ): Boolean {
        val permissionStatus =
            PermissionHelper.getPermissionStatus(
                activity = context.findActivity(),
                androidPermissionName = Manifest.permission.ACCESS_FINE_LOCATION
            )

        val state = storeFinderViewModel.uiState.value

        // Once the location error screen has been shown it is not shown again, whatever the
        // permission status.
        if (state.hasDisplayedLocationErrorScreen) {
            return false
        } else if (permissionStatus == PermissionHelper.BLOCKED_OR_NEVER_ASKED) {
            return true
        } else if (permissionStatus == PermissionHelper.DENIED) {
            return true
        } else {
            // With permission neither blocked nor denied, the screen still appears if device
            // location is off.
            return !context.isLocationEnabled()
        }
    }

    fun isOnSearch(viewModel: StoreFinderViewModel): Boolean {
        return viewModel.uiState.value.currentComposeAction == StoreFinderScreenState.Action.Search
    }

    fun hasNoConnectionError(viewModel: StoreFinderViewModel): Boolean {
        return viewModel.uiState.value.currentComposeAction == StoreFinderScreenState.Action.ConnectionError
    }

    fun hasNoPlacesError(viewModel: StoreFinderViewModel): Boolean {
        return viewModel.uiState.value.currentComposeAction == StoreFinderScreenState.Action.NoPlacesError
    }

    fun hasNoAction(viewModel: StoreFinderViewModel): Boolean {
        return viewModel.uiState.value.currentComposeAction == StoreFinderScreenState.Action.None
    }

    fun isOnList(viewModel: StoreFinderViewModel): Boolean {
        return viewModel.uiState.value.currentComposeScreen == StoreFinderScreenState.List
    }

    fun isOnMap(viewModel: StoreFinderViewModel): Boolean {
        return viewModel.uiState.value.currentComposeScreen == StoreFinderScreenState.Map
    }

    fun canDisplayFloatingButton(viewModel: StoreFinderViewModel): Boolean {
        return !hasErrorAction(viewModel)
    }

    fun canDisplayMap(viewModel: StoreFinderViewModel): Boolean {
        // The map stays visible with a no-places error, but not with a connection error or a
        // search action.
        return isOnMap(viewModel) && (hasNoAction(viewModel) || hasNoPlacesError(viewModel))
    }

    fun hasErrorAction(viewModel: StoreFinderViewModel): Boolean {
        return hasNoConnectionError(viewModel) || hasNoPlacesError(viewModel)
    }
}
