/*
 * Maps each store service DTO to StoreServiceData with its title and an image resource id from a
 * fresh IconConverter; no copy text is kept, and null input gives null.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.appservices.StoreServiceDto
import de.taltenex.features.storefinder.domain.data.model.appservices.StoreServiceData

class StoreServicesConverter {

    fun convert(services: List<StoreServiceDto>?): List<StoreServiceData>? {
        return services?.map {
            StoreServiceData(
                title = it.title,
                imageResourceId = IconConverter().convert(it.icon.toString()),
            )
        }
    }

}
