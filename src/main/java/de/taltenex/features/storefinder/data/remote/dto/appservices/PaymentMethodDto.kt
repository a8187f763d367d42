/*
 * One payment method from the JSON, read by Gson from its title and icon keys; either may be null.
 */
package de.taltenex.features.storefinder.data.remote.dto.appservices

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentMethodDto(
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("icon")
    @Expose
    val icon: String?
)
