/*
 * Describes one Braze event, with its name and its properties carried as a single string.
 */
package de.taltenex.features.tracking.data.remote.dto

import com.google.gson.annotations.SerializedName

data class BrazeTrackingDto(
    @SerializedName("name") val name: String,
    @SerializedName("properties") val properties: String
)
