/*
 * Optional tracking values as a two-level map from string keys to string maps.
 */
package de.taltenex.features.feature_toggle.domain.model

data class TrackingData(
    val webViews: Map<String, Map<String, String>>?,
)
