/*
 * Gson model of a campaign teaser's layer. Its text parts arrive as nested TextInfoDto objects,
 * while the colors are plain strings and the id and width flag are optional scalars.
 */
package de.taltenex.features.storefinder.data.remote.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CampaignTeaserLayerDto(
    @SerializedName("id") @Expose val id: Int?,
    @SerializedName("copytext") @Expose val copyText: TextInfoDto?,
    @SerializedName("headline") @Expose val headline: TextInfoDto?,
    @SerializedName("overline") @Expose val overline: TextInfoDto?,
    @SerializedName("fontColor") @Expose val fontColor: String?,
    @SerializedName("widthFull") @Expose val widthFull: Boolean?,
    @SerializedName("backgroundColor") @Expose val backgroundColor: String?,
)
