/*
 * Holds the click-event tracking reply; its Braze event list is nullable because it may be absent.
 */
package de.taltenex.features.tracking.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ClickEventDto(
    @SerializedName("braze") val braze: List<BrazeTrackingDto>?
)
