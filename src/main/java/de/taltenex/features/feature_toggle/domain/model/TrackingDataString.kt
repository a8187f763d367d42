/*
 * Holds optional string maps of tracking data for web views and the profile.
 */
package de.taltenex.features.feature_toggle.domain.model

data class TrackingDataString(
    val webViews:Map<String, String>?,
    val profile: Map<String, String>?
)
