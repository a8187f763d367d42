/*
 * Pairs one bridge event-tracking payload with a page-view map of arbitrary values.
 */
package de.taltenex.features.tracking.data.remote.dto

import de.taltenex.model.web.jsbridge.EFJavascriptBridgeInterface

data class TrackingEventDto(
    val data: EFJavascriptBridgeInterface.EventTracking,
    val pageView: Map<String, Any>,
)
