package de.taltenex.model.singletons

import de.taltenex.features.wishlist.domain.model.WishlistProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object WishlistManager {

    private val _wishlistProductState = MutableStateFlow(WishlistProductState())
    val wishlistProductState: StateFlow<WishlistProductState> = _wishlistProductState.asStateFlow()

    /**
     * Matches on variantId only, so a duplicate entry for the same variant changes nothing here.
     */
    private fun checkProductInWishlist(variantId: String): Boolean {
        return _wishlistProductState.value.products.any { it.variantId == variantId }
    }

    fun isOnWishlist(variantId: String?): Boolean {
        if (variantId == null) return false

        return checkProductInWishlist(variantId)
    }

    fun getVariantIdForOptionId(optionId: String): String? {
        // When several products share the optionId, the first in list order wins; null when none
        // matches.
        return _wishlistProductState.value.products.firstOrNull { it.optionId == optionId }?.variantId
    }

    fun onReceiveWishlistData(wishlistProducts: List<WishlistProduct>) {
        // Replaces the whole list, so an empty list clears the wishlist.
        _wishlistProductState.update {
            it.copy(products = wishlistProducts)
        }
    }

    data class WishlistProductState(val products: List<WishlistProduct> = emptyList())
}
