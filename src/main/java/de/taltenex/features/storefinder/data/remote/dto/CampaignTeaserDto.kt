/*
 * Gson wrapper for a campaign teaser whose only content is an optional layer object.
 */
package de.taltenex.features.storefinder.data.remote.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CampaignTeaserDto(
    @SerializedName("layer") @Expose val layer: CampaignTeaserLayerDto?,
)
