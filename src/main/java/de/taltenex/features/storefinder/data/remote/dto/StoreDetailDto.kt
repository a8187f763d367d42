package de.taltenex.features.storefinder.data.remote.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Detailed data information about a store. Fetched from API
 */
data class StoreDetailDto(
    @SerializedName("addressLines")
    @Expose
    val addressLines: List<String>?,
    @SerializedName("avgrating")
    @Expose
    val avgrating: Double?,
    @SerializedName("customFeedData")
    @Expose
    val customFeedData: CustomFeedDataDto?,
    @SerializedName("distancekm")
    @Expose
    val distancekm: String?,
    @SerializedName("id")
    @Expose
    val id: Int?,
    @SerializedName("lat")
    @Expose
    val lat: String,
    @SerializedName("lng")
    @Expose
    val lng: String,
    @SerializedName("locality")
    @Expose
    val locality: String?,
    @SerializedName("locationName")
    @Expose
    val locationName: String?,
    @SerializedName("open_for_business")
    @Expose
    val open_for_business: Boolean = false,
    @SerializedName("placeid")
    @Expose
    val placeid: String?,
    @SerializedName("postalCode")
    @Expose
    val postalCode: String?,
    @SerializedName("primaryPhone")
    @Expose
    val primaryPhone: String?,
    @SerializedName("regionCode")
    @Expose
    val regionCode: String?,
    @SerializedName("regularHours")
    @Expose
    val regularHours: RegularHoursDto?,
    @SerializedName("storeCode")
    @Expose
    val storeCode: String?,
    @SerializedName("temporary_closed")
    @Expose
    val temporary_closed: Boolean = false,
    @SerializedName("websiteUrl")
    @Expose
    val websiteUrl: String?
)
