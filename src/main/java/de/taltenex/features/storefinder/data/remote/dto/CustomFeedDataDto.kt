/*
 * Holds a store's custom feed block as Gson reads it; each property is nullable, so a missing JSON
 * key leaves null instead of failing the parse.
 */
package de.taltenex.features.storefinder.data.remote.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.taltenex.features.storefinder.data.remote.dto.appservices.AppServicesDto

/**
 * The JSON key appAssortment fills assortmentTeaser, so the Kotlin name can change freely but the
 * SerializedName value must match the feed.
 */
data class CustomFeedDataDto(
    @SerializedName("coronastatus")
    @Expose
    val coronastatus: String?,

    @SerializedName("phone")
    @Expose
    val phone: PhoneDto?,

    @SerializedName("teasers")
    @Expose
    val teasers: List<String>?,

    @SerializedName("campaignTeasers")
    @Expose
    val campaignTeasers: List<CampaignTeaserDto>?,

    @SerializedName("appServices")
    @Expose
    val appServices: AppServicesDto?,

    @SerializedName("appAssortment")
    @Expose
    val assortmentTeaser: List<AssortmentTeaserDto>?,

    @SerializedName("websiteCustom")
    @Expose
    val websiteCustom: String?
)
