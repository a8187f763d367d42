/*
 * Keeps only stores whose code, postal code, locality, address lines and regular-hours periods are
 * all non-null and non-empty.
 */
package de.taltenex.features.storefinder.domain.filter

import de.taltenex.features.storefinder.domain.data.model.StoreDetail

class IsValidFilter : StoreFilter {
    override fun filter(stores: List<StoreDetail>): List<StoreDetail> {
        return stores.filter {
            !it.storeCode.isNullOrEmpty()
                    && !it.postalCode.isNullOrEmpty()
                    && !it.locality.isNullOrEmpty()
                    && !it.addressLines.isNullOrEmpty()
                    && !it.regularHours?.periods.isNullOrEmpty()
        }
    }
}
