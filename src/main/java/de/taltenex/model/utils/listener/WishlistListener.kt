/*
 * Callbacks cover wishlist add and remove clicks and their outcomes, with failures carrying the
 * failed item ids and a resource id. They also cover blocking during edit, per-item and whole-list
 * completion, and loading results.
 */
package de.taltenex.model.utils.listener

import de.taltenex.model.apimodel.ProductData
import de.taltenex.view.viewmodels.ProductVM

interface WishlistListener {
    fun onAddToWishlistSucceeded(itemId: String)
    fun onAddToWishlistFailed(failedItems: List<String>, resId: Int)
    fun onAddToWishlistClicked(productData: ProductVM, itemId: String, path: String?, category: String?)
    fun onRemoveFromWishlistSucceeded()
    /**
     * The two overloads remove either by a list of SKUs or by one item id, and implementers must
     * supply both.
     */
    fun onRemoveFromWishlistClicked(skus: List<String>)
    fun onRemoveFromWishlistClicked(itemId: String)
    fun onRemoveFromWishlistFailed(failedItems: List<String>, resId: Int)
    fun onBlockWishlistWhileEdit()
    fun onItemComplete(data: ProductData, productId: String, timestamp: String)
    fun onListCompete(): Boolean
    fun onWishlistLoadingComplete()
    fun onWishlistLoadingFailed()
}
