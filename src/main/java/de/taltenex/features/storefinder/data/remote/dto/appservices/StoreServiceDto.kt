/*
 * One store service entry, shaped like a payment method with title and icon; Gson leaves missing
 * keys null.
 */
package de.taltenex.features.storefinder.data.remote.dto.appservices

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreServiceDto(
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("icon")
    @Expose
    val icon: String?
)
