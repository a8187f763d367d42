package de.taltenex.features.product.domain.filter

import de.taltenex.features.product.domain.model.ProductSku
import de.taltenex.model.singletons.WishlistManager

object ProductSkuFilter {

    /**
     * If there are any sku that are selected, return the first one.
     * Else return the first sku, or null if there are none.
     */
    fun getFirstAvailableSku(skus: List<ProductSku>): ProductSku? {
        return skus.firstOrNull { it.selected }
            ?: skus.takeIf { it.isNotEmpty() }?.first()
    }

    /**
     * Returns the first sku in list order whose part number is on the wishlist; null if none match
     * or the list is empty.
     */
    fun getFirstSkuOnWishlist(skus:List<ProductSku>):ProductSku? {
        return skus.find { WishlistManager.isOnWishlist(it.partNumber)}
    }

}
