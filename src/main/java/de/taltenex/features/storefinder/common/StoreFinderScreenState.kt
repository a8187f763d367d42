/*
 * Models the store finder's list and map views, each tied to a fixed tracking path value.
 */
package de.taltenex.features.storefinder.common

import de.taltenex.features.storefinder.domain.data.model.TrackingPath

sealed class StoreFinderScreenState(val trackingPath: TrackingPath) {

    object List : StoreFinderScreenState(trackingPath = TrackingPath("Liste"))
    object Map : StoreFinderScreenState(trackingPath = TrackingPath("Karte"))

    /**
     * Action is nested here but does not extend the screen state, so it carries no tracking path.
     */
    sealed class Action {
        object Search : Action()
        object Permission : Action()
        object None : Action()
        object NoPlacesError : Action()
        object ConnectionError : Action()
    }

}
