/*
 * Turns the app-services DTO into its domain model. Titles are copied as they are, and the
 * services, store services and payment lists go to their own converters.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.appservices.AppServicesDto
import de.taltenex.features.storefinder.domain.data.model.appservices.AppServicesData

class AppServicesConverter {

    /**
     * A fresh nested converter is made for each list on every call, so nothing is kept between
     * calls.
     */
    fun convert(appServices: AppServicesDto): AppServicesData {
        return AppServicesData(
            services = ServicesConverter().convert(appServices.services),
            storeServicesTitle = appServices.storeServicesTitle,
            storeServices = StoreServicesConverter().convert(appServices.storeServices),
            paymentTitle = appServices.paymentTitle,
            paymentMethods = PaymentMethodsConverter().convert(appServices.paymentMethods)
        )
    }
}
