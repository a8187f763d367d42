/*
 * Maps one SKU of a product from JSON: inventory status and quantity, a list price string, a price
 * list, attributes and identifiers. ProductData keeps these in its skus list, so equals and
 * hashCode here decide how product lists compare. Both methods cover all seven fields in the same
 * order.
 */
package de.taltenex.model.apimodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class SKUData {
    @SerializedName("xsku_inventoryStatus")
    @Expose
    var inventoryStatus: String? = null
    /**
     * Stays 0 when the JSON has no quantity, because the initializer runs in the no-argument
     * constructor.
     */
    @SerializedName("xsku_inv_qty")
    @Expose
    var inventoryQuantity: Int = 0
    /**
     * A single list-price string, kept apart from the prices list below, which reads the price
     * key.
     */
    @SerializedName("xsku_xlistprice_EUR")
    @Expose
    var price: String? = null
    @SerializedName("price")
    @Expose
    var prices: ArrayList<SKUPriceData>? = null
    @SerializedName("attributes")
    @Expose
    var attributes: ArrayList<ProductAttributesData>? = null
    @SerializedName("uniqueID")
    @Expose
    var skuUniqueId: String? = null
    @SerializedName("partNumber")
    @Expose
    var partNumber: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SKUData) return false

        if (price != other.price) return false
        if (inventoryStatus != other.inventoryStatus) return false
        if (inventoryQuantity != other.inventoryQuantity) return false
        if (prices != other.prices) return false
        if (attributes != other.attributes) return false
        if (skuUniqueId != other.skuUniqueId) return false
        if (partNumber != other.partNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = price?.hashCode() ?: 0
        result = 31 * result + (inventoryStatus?.hashCode() ?: 0)
        // An Int is its own hash, so the quantity is added directly; for example, a quantity of 5
        // adds 5.
        result = 31 * result + inventoryQuantity
        result = 31 * result + (prices?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + (skuUniqueId?.hashCode() ?: 0)
        result = 31 * result + (partNumber?.hashCode() ?: 0)

        return result
    }
}
