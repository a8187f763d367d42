/*
 * Both webViews and profile map strings to strings, and either may be null.
 */
package de.taltenex.features.feature_toggle.data.remote.dto

data class TrackingDataStringDto(
    val webViews: Map<String, String>?,
    val profile: Map<String, String>?
)
