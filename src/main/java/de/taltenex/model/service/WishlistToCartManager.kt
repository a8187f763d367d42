/*
 * Keeps the wishlist items picked for buying in two lists. The single list holds at most one item,
 * the multiple list grows, and isMultipleShopping chooses which list getWishlistVMItems returns.
 * Both add methods drop any item that is neither newly available nor buyable according to
 * ProductStateSpecification.
 */
package de.taltenex.model.service

import de.taltenex.model.utils.specification.ProductStateSpecification
import de.taltenex.view.viewmodels.WishlistItemVM

class WishlistToCartManager {
    private var singleWishlistVMItems: MutableList<WishlistItemVM> = mutableListOf()
    private var multipleWishlistVMItems: MutableList<WishlistItemVM> = mutableListOf()
    var isMultipleShopping = false
        private set

    fun addSingleWishlistVMItem(item: WishlistItemVM) {
        if (!canBeAdded(item)) {
            return
        }
        // Clearing first keeps the single list at one entry, and also removes the replaced item
        // from the multiple list.
        clearSingleWishlist()
        singleWishlistVMItems.add(item)
    }

    fun addMultipleWishlistVMItem(item: WishlistItemVM) {
        if (!canBeAdded(item)) {
            return
        }
        multipleWishlistVMItems.add(item)
    }

    /**
     * Counts only the multiple list, even while single shopping is active.
     */
    fun getNumberOfBuyableItems(): Int {
        return multipleWishlistVMItems.size
    }

    fun getWishlistVMItems(): List<WishlistItemVM> {
        return if (isMultipleShopping) {
            multipleWishlistVMItems
        } else {
            singleWishlistVMItems
        }
    }

    fun clearWishlistVMItem() {
        clearSingleWishlist()
        // In single mode the multiple list survives, minus the single item removed by
        // clearSingleWishlist.
        if (isMultipleShopping) {
            clearMultipleWishlist()
        }
    }

    fun clearSingleWishlist() {
        if (singleWishlistVMItems.isNotEmpty()) {
            removeFromMultiple(singleWishlistVMItems.first())
        }
        singleWishlistVMItems.clear()
    }

    fun removeFromMultiple(item: WishlistItemVM) {
        multipleWishlistVMItems.remove(item)
    }

    fun clearMultipleWishlist() {
        multipleWishlistVMItems.clear()
    }

    fun isSingleShopping(): Boolean {
        return !isMultipleShopping
    }

    fun disableMultipleShopping() {
        isMultipleShopping = false
    }

    fun enableMultipleShopping() {
        isMultipleShopping = true
    }

    private fun canBeAdded(item: WishlistItemVM): Boolean {
        return item.newAvailable || ProductStateSpecification.isBuyable(item.state)
    }
}
