/*
 * Holds one phone number twice: an international display string and an RFC 3966 tel URI form.
 */
package de.taltenex.features.storefinder.data.remote.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PhoneDto(
    @SerializedName("international")
    @Expose
    val international: String,

    @SerializedName("rfc3966")
    @Expose
    val rfc3966: String
)
