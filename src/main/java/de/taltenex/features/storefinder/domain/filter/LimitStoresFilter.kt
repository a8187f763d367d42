/*
 * Keeps the first limit stores in order; fewer stores pass unchanged, a negative limit throws.
 */
package de.taltenex.features.storefinder.domain.filter

import de.taltenex.features.storefinder.domain.data.model.StoreDetail

class LimitStoresFilter(
    val limit: Int
) : StoreFilter {
    override fun filter(stores: List<StoreDetail>): List<StoreDetail> {
        return stores.take(limit)
    }
}
