/*
 * Gson model for an assortment teaser. @SerializedName maps JSON keys to Kotlin property names
 * that differ from them, and every field may be null when its key is absent.
 */
package de.taltenex.features.storefinder.data.remote.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AssortmentTeaserDto(
    @SerializedName("copy") @Expose val copyText: String?,
    @SerializedName("title") @Expose val headline: String?,
    @SerializedName("overline") @Expose val overline: String?,
    @SerializedName("textColor") @Expose val fontColor: String?,
    @SerializedName("backgroundColor") @Expose val backgroundColor: String?,
    @SerializedName("imageUrl") @Expose val imageUrl: String?,
)
