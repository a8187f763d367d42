/*
 * Holds nullable tracking maps: webViews nests a string map under each key, orderSuccess is flat.
 */
package de.taltenex.features.feature_toggle.data.remote.dto

data class TrackingDataDto(
    val webViews: Map<String, Map<String, String>>?,
    val orderSuccess: Map<String, String>?,
)
