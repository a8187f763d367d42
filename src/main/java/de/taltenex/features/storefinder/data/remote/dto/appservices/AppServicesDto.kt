/*
 * Holds the app services JSON as Gson maps it: a list of services, a list of store services and a
 * list of payment methods, with section titles for the store services and payment lists.
 */
package de.taltenex.features.storefinder.data.remote.dto.appservices

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson sets fields by reflection and leaves any absent key
 * null, so callers must check each one.
 */
@Suppress("unused")
data class AppServicesDto(
    @SerializedName("services")
    @Expose
    val services: List<ServiceDto>?,
    @SerializedName("storeServicesTitle")
    @Expose
    val storeServicesTitle: String?,
    @SerializedName("storeServices")
    @Expose
    val storeServices: List<StoreServiceDto>?,
    @SerializedName("paymentTitle")
    @Expose
    val paymentTitle: String?,
    @SerializedName("paymentMethods")
    @Expose
    val paymentMethods: List<PaymentMethodDto>?
) {
}
