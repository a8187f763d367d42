/*
 * Converts a list of store DTOs one by one with a single shared StoreDetailConverter, keeping the
 * input order; an empty list gives an empty list.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.StoreDetailDto
import de.taltenex.features.storefinder.domain.data.model.StoreDetail

class StoresConverter {

    private val storeConverter = StoreDetailConverter()

    fun convert(stores: List<StoreDetailDto>): List<StoreDetail> {
        val result = mutableListOf<StoreDetail>()
        stores.forEach {
            val store = storeConverter.convert(it)
            result.add(store)
        }
        return result
    }

}
