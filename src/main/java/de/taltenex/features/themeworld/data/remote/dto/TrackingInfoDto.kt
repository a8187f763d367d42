/*
 * Holds an optional map of string tracking key-value pairs.
 */
package de.taltenex.features.themeworld.data.remote.dto

import java.util.HashMap

data class TrackingInfoDto(
    val trackingData: HashMap<String, String>?,
)
