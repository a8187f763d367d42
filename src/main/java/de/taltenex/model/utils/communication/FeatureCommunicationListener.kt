/*
 * Callback pair telling a listener whether the overlay with an id should show.
 */
package de.taltenex.model.utils.communication

interface FeatureCommunicationListener {
    fun onShowOverlay(overlayId: String)
    fun onDontShowOverlay(overlayId: String)
}
