/*
 * Groups service, store-service and payment-method lists with their section titles; every field
 * may be null, and Parcelize generates the Parcel code.
 */
package de.taltenex.features.storefinder.domain.data.model.appservices

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppServicesData(
    val services: List<ServiceData>?,
    val storeServicesTitle: String?,
    val storeServices: List<StoreServiceData>?,
    val paymentTitle: String?,
    val paymentMethods: List<PaymentMethodData>?,
) : Parcelable
