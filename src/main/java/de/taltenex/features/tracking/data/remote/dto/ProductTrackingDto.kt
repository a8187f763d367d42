/*
 * Product tracking configuration read by Gson: an optional ZentaTix entry and an optional Braze
 * list.
 */
package de.taltenex.features.tracking.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ProductTrackingDto(
    @SerializedName("zentaTix")
    val zentaTix: ZentaTixTrackingDto?,
    @SerializedName("braze")
    val braze: List<BrazeTrackingDto>?,
)
