/*
 * Pairs an event name with its string-to-string payload for the event request.
 */
package de.taltenex.features.tracking.data.remote.dto

data class EventTrackingData(
    val eventName: String,
    val payload: HashMap<String, String>
)
