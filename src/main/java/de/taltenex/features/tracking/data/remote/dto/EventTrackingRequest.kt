/*
 * Forms the request body for posting an event; pageView defaults to an empty map when omitted.
 */
package de.taltenex.features.tracking.data.remote.dto

data class EventTrackingRequest(
    val data: EventTrackingData,
    val pageView: HashMap<String, String> = hashMapOf()
)
