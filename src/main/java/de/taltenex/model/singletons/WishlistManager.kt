package de.taltenex.model.singletons

import android.os.Handler
import android.os.Looper
import de.taltenex.features.wishlist.domain.model.WishlistProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object WishlistManager {

    /** The manager, for the callers that reach it as a shared instance. */
    val instance: WishlistManager get() = this

    /**
     * Millis after which a tap's callback is dropped when no wishlist data has answered it.
     */
    private const val CLICK_CALLBACK_RESET_DELAY = 1000L

    /** The callbacks of the wishlist taps still waiting for the answer, by variant id. */
    private val clickCallbacks = mutableMapOf<String, () -> Unit>()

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
        // The new list answers every tap that waits for it.
        val answered = clickCallbacks.values.toList()
        clickCallbacks.clear()
        answered.forEach { it() }
    }

    /** Calls [callback] when the next wishlist data arrives, the answer to the tap on [variantId]. */
    fun addClickCallback(variantId: String, callback: () -> Unit) {
        clickCallbacks[variantId] = callback
    }

    /** Drops the callback of the tap on [variantId] after a delay, so one that no answer reaches does not stay. */
    fun resetClickCallbackWithDelay(variantId: String) {
        val callback = clickCallbacks[variantId]
        Handler(Looper.getMainLooper()).postDelayed({
            if (clickCallbacks[variantId] === callback) clickCallbacks.remove(variantId)
        }, CLICK_CALLBACK_RESET_DELAY)
    }

    data class WishlistProductState(val products: List<WishlistProduct> = emptyList())
}
