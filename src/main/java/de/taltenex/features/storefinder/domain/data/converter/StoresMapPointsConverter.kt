/*
 * Converts a list of map-point DTOs one by one through one StoreMapPointConverter, keeping the
 * input order and returning an empty list for empty input.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.StoreMapPointDto
import de.taltenex.features.storefinder.domain.data.model.StoreMapPoint

class StoresMapPointsConverter {

    private val storeConverter = StoreMapPointConverter()

    fun convert(stores: List<StoreMapPointDto>): List<StoreMapPoint> {
        val result = mutableListOf<StoreMapPoint>()
        stores.forEach {
            val store = storeConverter.convert(it)
            result.add(store)
        }
        return result
    }

}
