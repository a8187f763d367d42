/*
 * Derives product flags from raw ProductData strings by exact, case-sensitive comparison. Any
 * other value, null included, yields false.
 */
package de.taltenex.model.product

import de.taltenex.model.apimodel.ProductData

object ProductDataStateSpecification {

    fun isStoreOnly(data: ProductData): Boolean {
        return data.isAvailableStatus == "storeOnly"
    }

    fun isSale(data: ProductData): Boolean {
        return data.isSale == "1"
    }

    fun isNew(data: ProductData): Boolean {
        return data.isNew == "1"
    }

    fun isAvailableAs(data: ProductData): Boolean {
        return data.isAvailableStatus == "availableAs"
    }

    /**
     * True if either the flat isAvailableAt field or the attribute list marks the product as
     * online_available.
     */
    fun isExclusiveOnlineAvailable(data: ProductData): Boolean {
        return isOnlineAvailable(data) || isExclusiveOnline(data)
    }

    fun isOnlineAvailable(data: ProductData): Boolean {
        return data.isAvailableAt == "online_available"
    }

    fun isExclusiveOnline(data: ProductData): Boolean {
        // Checks only the first attribute with id available_at. A null attribute list, no such
        // attribute, or null values all give false.
        return data.attributes?.firstOrNull {
            it.id == "available_at"
        }?.values?.firstOrNull {
            it.id == "online_available"
        } != null
    }
}
