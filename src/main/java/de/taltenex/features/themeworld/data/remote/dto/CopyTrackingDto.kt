/*
 * Pairs a required information string with optional string-keyed tracking data.
 */
package de.taltenex.features.themeworld.data.remote.dto

data class CopyTrackingDto(
    val information: String,
    val trackingData: HashMap<String, String>?,
)
