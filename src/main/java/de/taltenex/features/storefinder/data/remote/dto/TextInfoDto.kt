package de.taltenex.features.storefinder.data.remote.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Text info object.
 */
data class TextInfoDto(
    @SerializedName("text")
    @Expose
    val text: String?,
    @SerializedName("color")
    @Expose
    val color: String?
)
