/*
 * Maps each service DTO to ServiceData, turning the string form of its icon into an image resource
 * id through a new IconConverter per item; a null list gives null.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.appservices.ServiceDto
import de.taltenex.features.storefinder.domain.data.model.appservices.ServiceData

class ServicesConverter {

    fun convert(services: List<ServiceDto>?): List<ServiceData>? {
        return services?.map {
            ServiceData(
                title = it.title,
                imageResourceId = IconConverter().convert(it.icon.toString()),
                copy = it.copy
            )
        }
    }

}
