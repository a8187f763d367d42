/*
 * Two ZentaTix tracking strings that Gson reads from the pageView and viewItem JSON keys.
 */
package de.taltenex.features.tracking.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ZentaTixTrackingDto(
    @SerializedName("pageView")
    val pageView: String,
    @SerializedName("viewItem")
    val viewItem: String,
)
