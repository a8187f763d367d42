/*
 * Answers questions about a product's SKU list: which SKU to preselect, whether the product has
 * sizes, and how part numbers, unique ids and size codes map to one another. Every lookup is a
 * linear scan that takes the first match. A null list yields null, or true from hasSizes.
 */
package de.taltenex.model.product.helper

import de.taltenex.model.apimodel.SKUData

class ProductSkuHelper(private val skuList: List<SKUData>?) {

    fun isNullOrEmpty(): Boolean = skuList.isNullOrEmpty()

    /**
     * Returns the first SKU whose status is not exactly "Unavailable", so a null status counts as
     * available. Statuses [Unavailable, Available] pick the second SKU; if all are unavailable,
     * the first SKU's id is returned.
     */
    fun getFirstAvailableSKU(): String? {
        var firstAvailableSKU: String? = null

        if (skuList == null) return null

        for (sku in skuList) {
            if (sku.inventoryStatus != "Unavailable") {
                firstAvailableSKU = sku.skuUniqueId
                break
            }
        }

        if (firstAvailableSKU == null && skuList.isNotEmpty()) {
            firstAvailableSKU = skuList[0].skuUniqueId
        }

        return firstAvailableSKU
    }

    /**
     * Any SKU whose size code is "-" turns the result false; SKUs without a size code and a null
     * or empty list leave it true.
     */
    fun hasSizes(): Boolean {
        var sizes = true

        skuList?.forEach { sku ->
            val sizeCodeValue = sku.attributes?.find {
                it.id == "sizecode"
            }?.values?.firstOrNull()?.values

            if (sizeCodeValue != null && sizeCodeValue == "-") {
                sizes = false
            }
        }

        return sizes
    }

    fun getSizeCode(partNumber: String): String? {
        val sku = skuList?.find { it.partNumber == partNumber }
        return getSizeCodeFromSKUDataAttributes(sku)
    }

    fun getSizeCodeByUniqueId(skuUniqueId: String): String? {
        val sku = skuList?.find { it.skuUniqueId == skuUniqueId }
        return getSizeCodeFromSKUDataAttributes(sku)
    }

    fun getPartNumberByUniqueId(skuUniqueId: String): String? {
        return skuList?.find { it.skuUniqueId == skuUniqueId }?.partNumber
    }

    // HELPERS

    private fun getSizeCodeFromSKUDataAttributes(sku: SKUData?): String? {
        // An empty values list yields null rather than an index error.
        return sku?.attributes?.find {
            it.id == "sizecode"
        }?.values?.takeIf { it.isNotEmpty() }?.get(0)?.values
    }
}
