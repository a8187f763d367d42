/*
 * Holds one action deserialized with Gson; the JSON key "@type" fills the type field, and options
 * is required.
 */
package de.taltenex.features.themeworld.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ActionDto(
    @SerializedName(value = "@type")
    val type: String,
    val text: String?,
    val trigger: String,
    val trackingInfo: TrackingInfoDto?,
    val options: ActionOptionDto,
    val anchor: String?
)
