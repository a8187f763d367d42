/*
 * Holds one SKU price value from JSON; equality and hashing depend on that value alone.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SKUPriceData {
    @SerializedName("SKUPriceValue")
    @Expose
    var newPrice: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SKUPriceData) return false

        if (newPrice != other.newPrice) return false

        return true
    }

    /**
     * Uses the string's hash, or 0 when newPrice is null, so two null prices give equal hashes and
     * compare as equal.
     */
    override fun hashCode(): Int {
        var result = newPrice?.hashCode() ?: 0

        return result
    }
}
