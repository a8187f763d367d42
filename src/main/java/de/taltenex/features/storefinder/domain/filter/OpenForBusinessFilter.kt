/*
 * Keeps only stores whose open_for_business flag is exactly true; null or false drops them.
 */
package de.taltenex.features.storefinder.domain.filter

import de.taltenex.features.storefinder.domain.data.model.StoreDetail

class OpenForBusinessFilter : StoreFilter {
    override fun filter(stores: List<StoreDetail>): List<StoreDetail> {
        return stores.filter { it.open_for_business == true }
    }
}
