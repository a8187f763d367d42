/*
 * Drops every store whose storeCode equals the given code; stores with a null code stay.
 */
package de.taltenex.features.storefinder.domain.filter

import de.taltenex.features.storefinder.domain.data.model.StoreDetail

class RemoveStoreCodeFilter(val storeCode: String) : StoreFilter {
    override fun filter(stores: List<StoreDetail>): List<StoreDetail> {
        return stores.filter { it.storeCode != storeCode }
    }
}
