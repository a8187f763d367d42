/*
 * Holds the cart screen's state and turns user actions into repository calls. Each add, remove,
 * update or load launches a flow in viewModelScope. Errors thrown by that flow go to the
 * emit...Error methods, and its emissions reach updateState either directly or through collector
 * objects. updateState merges Loading, Success and Error resources into one CartState held in a
 * StateFlow, and builds a checkout warning from the cart's unavailable section. Cart loads
 * requested while the login state is FRESH_SESSION or LOADING are parked in
 * pendingCartWithProducts and replayed by the init collector once that state changes. Per-key
 * scroll positions and a quantity check before adding are separate helpers.
 */
package de.taltenex.features.cart.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.R
import de.taltenex.common.Resource
import de.taltenex.features.cart.domain.model.AvailabilityType
import de.taltenex.features.cart.domain.model.Cart
import de.taltenex.features.cart.domain.model.CartRequestData
import de.taltenex.features.cart.domain.model.Section
import de.taltenex.features.cart.domain.repository.CartRepository
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.BrazeTrackingManager
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.view.fragments.ProductDetailFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CartViewModel @Inject constructor(
    private val repository: CartRepository,
    internal val trackingManager: TrackingManager,
    private val sessionManager: SessionManager,
    internal val brazeTrackingManager: BrazeTrackingManager,

    ) : ViewModel() {

    /**
     * Only this class writes the state; callers read it through the read-only view below.
     */
    private val _state = MutableStateFlow(CartState())
    val state = _state.asStateFlow()

    /**
     * Keys are context strings chosen by the caller. Every write replaces the whole map, so the
     * StateFlow emits a new value.
     */
    private val _scrollStates = MutableStateFlow<Map<String, ScrollPosition>>(emptyMap())
    val scrollStates = _scrollStates.asStateFlow()

    /**
     * Non-null means a load is owed once the session settles. It is set only by getCart, and a
     * pending true is never lowered back to false.
     */
    internal var pendingCartWithProducts: Boolean? = null

    init {
        // Runs for the life of the ViewModel. Because of distinctUntilChanged, a parked load is
        // checked once per change of login state, not on every profile emission.
        viewModelScope.launch {
            sessionManager.profileState
                .map { it.loginState }
                .distinctUntilChanged()
                .collect { loginState ->
                    when (loginState) {
                        // The session is not settled yet, so the pending request is kept until a
                        // later state arrives.
                        SessionManager.LoginState.FRESH_SESSION,
                        SessionManager.LoginState.LOADING -> {
                            // wait
                        }
                        else -> {
                            if (pendingCartWithProducts != null) {
                                // The request is cleared before loading so the same load is not
                                // replayed on the next login-state change.
                                val withProducts = pendingCartWithProducts
                                pendingCartWithProducts = null
                                loadCart(withProducts!!)
                            }
                        }
                    }
                }
        }
    }

    fun addToCart(
        variantId: String,
        quantity: Int,
        optionId: String,
        trackingInfo: ArrayList<String>,
        withProducts: Boolean = true
    ) {
        // Wraps a single item. The tracking segments are joined with slashes, so ["home","teaser"]
        // becomes "home/teaser".
        val requestData = listOf(
            CartRequestData.Add(
                variantId = variantId,
                quantity = quantity,
                optionId = optionId,
                trackingInfo = trackingInfo.joinToString("/")
            )
        )
        addToCart(requestData, withProducts)
    }

    /**
     * Emissions are handled by AddToCartCollector. An exception in the flow ends collection and is
     * passed to the catch handler instead.
     */
    fun addToCart(requestData: List<CartRequestData.Add>, withProducts: Boolean = true) {
        viewModelScope.launch {
            repository
                .addToCart(requestData, withProducts)
                .catch {
                    emitAddToCartError(it)
                }
                .collect(AddToCartCollector(this@CartViewModel))
        }
    }

    /**
     * This skips the session check that getCart makes, so it loads even while the session is still
     * settling.
     */
    internal fun loadCart(withProducts: Boolean) {
        viewModelScope.launch {
            repository
                .getCart(withProducts)
                .catch {
                    emitLoadCartError(it)
                }
                .collect {
                    // A load without products passes updateState = false. That path touches only
                    // itemCount and the loading and error flags, and keeps the cart that is
                    // already shown.
                    updateState(it, updateState = withProducts)
                }
        }
    }


    /**
     * Each id becomes one Delete entry. An empty list still makes a repository call with no
     * entries.
     */
    fun removeFromCart(variantIds: List<String>, withProducts: Boolean = true) {
        val removeData = variantIds.map { variantId ->
            CartRequestData.Delete(
                variantId = variantId
            )
        }
        viewModelScope.launch {
            repository
                .removeFromCart(removeData, withProducts)
                .catch {
                    emitRemoveFromCartError(it)
                }
                .collect(RemoveFromCartCollector(this@CartViewModel))
        }
    }

    fun updateCart(
        variantId: String,
        quantity: Int,
        oldQuantity: Int,
        optionnumber: String,
        newVariantId: String,
        trackingInfo: String,
        withProducts: Boolean = true
    ) {
        // variantId is sent as oldVariantId, so one Update carries both a change of variant and a
        // change of quantity.
        val requestData = CartRequestData.Update(
            oldVariantId = variantId,
            quantity = quantity,
            oldQuantity = oldQuantity,
            optionId = optionnumber,
            newVariantId = newVariantId,
            trackingInfo = trackingInfo
        )


        viewModelScope.launch {
            repository
                .updateCart(listOf(requestData), withProducts)
                .catch {
                    emitCartError(it)

                }
                .collect(CartViewModelUpdateCartCollector<Cart>(this@CartViewModel))
        }
    }

    /**
     * With updateTrackingdata false, the earlier trackingData is kept. With updateState false,
     * Success writes only itemCount and clears the flags, while Error and Loading leave the state
     * untouched.
     */
    internal fun updateState(
        resource: Resource<DataWrapper<Cart, InfoTeaser?>>,
        updateTrackingdata: Boolean = true,
        updateState: Boolean = true,
    ) {
        if (resource is Resource.Error) {
            if (updateState) {
                _state.update { it.copy(isLoading = false, hasError = true) }
            }
        } else if (resource is Resource.Success) {
            val wrapper = resource.data
            if (updateState) {
                _state.update { state ->

                    val cart = wrapper?.data
                    val sections = wrapper?.data?.sections
                    val unavailableSection =
                        sections?.firstOrNull { section -> section.type == AvailabilityType.UNAVAILABLE }
                    val itemCount = wrapper?.data?.itemCount ?: 0
                    val trackingData: HashMap<String, Any> = wrapper?.trackingData ?: HashMap()
                    val infoTeaser = wrapper?.uiData
                    // The warning is rebuilt on every full update, so it disappears once the
                    // unavailable section is empty.
                    state.copy(
                        isLoading = false,
                        hasError = false,
                        cart = cart,
                        itemCount = itemCount,
                        infoTeaser = infoTeaser,
                        trackingData = if (updateTrackingdata) (trackingData) else state.trackingData,
                        unavailableInformation = getUnavailableInformation(unavailableSection)
                    )
                }
            } else {
                // Light path: the cart, teaser, tracking data and warning from the last full load
                // stay as they are.
                _state.update { state ->
                    val itemCount = wrapper?.data?.itemCount ?: 0
                    state.copy(
                        isLoading = false,
                        hasError = false,
                        itemCount = itemCount
                    )
                }
            }
        } else {

            // Any resource that is neither Error nor Success is treated as loading.
            if (updateState) {
                _state.update { it.copy(isLoading = true) }
            }
        }
    }

    /**
     * Builds the checkout warning from the products in the UNAVAILABLE section, sorted into two
     * groups. Two SOLD_OUT items give headline_1 with the wishlist button and no name. A single
     * OUT_OF_STOCK item gives headline_2 with that product's name and the cleanup button. A mix of
     * both groups, or items in neither group, falls to variant 4.
     */
    private fun getUnavailableInformation(unavailableSection: Section?): UnavailableInformation? {
        if (unavailableSection?.items.isNullOrEmpty()) {
            return null
        }
        // Null products, and products whose availability is in neither list, count in neither
        // group.
        val unavailableProducts = unavailableSection?.items?.map { it.product }
            ?: return null
        val soon = unavailableProducts.filter {
            when (it?.availability) {
                ProductAvailability.SOON_AVAILABLE,
                ProductAvailability.AVAILABLE_AS,
                ProductAvailability.AVAILABLE_AS_FUTURE,
                ProductAvailability.ARRIVE_LATER,
                ProductAvailability.OUT_OF_STOCK_FOR_SIZE,
                ProductAvailability.FUTURE,
                ProductAvailability.SOLD_OUT -> {
                    true
                }

                else -> {
                    false
                }
            }
        }
        val soonCount = soon.size
        val neverSellable = unavailableProducts.filter {
            when (it?.availability) {
                ProductAvailability.OUT_OF_STOCK,
                ProductAvailability.POST_ONLY,
                ProductAvailability.STORE_ONLY -> {
                    true
                }

                else -> {
                    false
                }
            }
        }
        val neverCount = neverSellable.size
        val headlineResId: Int
        val copyResId: Int
        val buttonResId: Int
        val additionalInfoValue: String?
        if (soonCount > 0 && neverCount == 0 && soon.isNotEmpty()) {
            buttonResId = R.string.cart_checkout_warning_add_to_wishlist
            if (soonCount == 1) {
                headlineResId = R.string.cart_checkout_waring_headline_0
                copyResId = R.string.cart_checkout_warning_copy_0
                // Only a single product's name goes into the headline; it is null if that product
                // has no name.
                additionalInfoValue = soon.first()?.name
            } else {
                headlineResId = R.string.cart_checkout_waring_headline_1
                copyResId = R.string.cart_checkout_warning_copy_1
                additionalInfoValue = null
            }
        } else if (soonCount == 0 && neverCount > 0 && neverSellable.isNotEmpty()) {
            buttonResId = R.string.cart_checkout_warning_cleanup_cart
            if (neverCount == 1) {
                headlineResId = R.string.cart_checkout_waring_headline_2
                copyResId = R.string.cart_checkout_warning_copy_2
                additionalInfoValue = neverSellable.first()?.name
            } else {
                headlineResId = R.string.cart_checkout_waring_headline_3
                copyResId = R.string.cart_checkout_warning_copy_3
                additionalInfoValue = null
            }

        } else {
            headlineResId = R.string.cart_checkout_waring_headline_4
            copyResId = R.string.cart_checkout_warning_copy_4
            buttonResId = R.string.cart_checkout_warning_button_4
            additionalInfoValue = null
        }
        return UnavailableInformation(
            headlineResId = headlineResId,
            additionalHeadlineValue = additionalInfoValue,
            copyResId = copyResId,
            buttonResId = buttonResId
        )

    }

    /**
     * Starts with isLoading true, so the UI shows loading until the first resource arrives.
     */
    data class CartState(
        val isLoading: Boolean = true,
        val hasError: Boolean = false,
        val cart: Cart? = null,
        val itemCount: Int = 0,
        val infoTeaser: InfoTeaser? = null,
        val trackingData: HashMap<String, Any> = HashMap(),
        val unavailableInformation: UnavailableInformation? = null,
    )

    data class ScrollPosition(
        val position: Int,
        val offset: Int
    )

    fun saveScrollPosition(contextKey: String, position: Int, offset: Int) {
        /**
         * The map is copied and then replaced. Mutating it in place would keep an equal value, and
         * the StateFlow would not emit.
         */
        _scrollStates.value = _scrollStates.value.toMutableMap().apply {
            put(contextKey, ScrollPosition(position, offset))
        }
    }

    /**
     * Returns null when nothing has been saved for this key.
     */
    fun getScrollPosition(contextKey: String): ScrollPosition? {
        return _scrollStates.value[contextKey]
    }

    fun clearScrollPosition(contextKey: String) {
        _scrollStates.value = _scrollStates.value.toMutableMap().apply {
            remove(contextKey)
        }
    }

    /**
     * The public entry point for loads. While the session is not ready, requests are merged:
     * getCart(false) followed by getCart(true) leaves true pending, and two false calls leave
     * false. Once the session is ready, the cart loads at once.
     */
    fun getCart(withProducts: Boolean = true) {

        when (sessionManager.profileState.value.loginState) {
            SessionManager.LoginState.FRESH_SESSION,
            SessionManager.LoginState.LOADING -> {
                pendingCartWithProducts = (pendingCartWithProducts ?: false) || withProducts
            }

            else -> {
                loadCart(withProducts)
            }
        }
    }

    fun getQuantityInCart(variantId: String): Int {
        // Flattens the items of every section, the unavailable one included. Returns 0 when no
        // cart is loaded or the variant is absent; if the variant appears twice, the first match
        // wins.
        val items = state.value.cart?.sections?.map { it.items }?.flatten()
            ?: return 0
        val item = items.firstOrNull { it.variantId == variantId }
            ?: return 0
        return item.quantity
    }

    /**
     * amountToAdd may be lower than the request, down to 0, and warning says why.
     */
    data class QuantityCheckResult(
        val amountToAdd: Int,
        val warning: QuantityWarning? = null
    )

    sealed interface QuantityWarning {
        data object MaxReached : QuantityWarning
        data class LowerThanNeeded(val available: Int, val requested: Int) : QuantityWarning
        data class AlreadyInCart(val alreadyInCart: Int) : QuantityWarning

    }

    data class UnavailableInformation(
        val headlineResId: Int,
        val additionalHeadlineValue: String? = null,
        val copyResId: Int,
        val buttonResId: Int
    )

    /**
     * The branches are checked in order and the first match wins. If none matches, the full
     * quantity is returned with no warning; with stock 0 and nothing in the cart, for example, no
     * branch applies.
     */
    fun checkQuantityBeforeAdd(
        availableQuantity: Int,
        quantity: Int,
        alreadyInCart: Int
    ): QuantityCheckResult {
        Timber.d(
            "checkQuantityBeforeAdd quantity: [%s] ,availableQuantity: [%s] , alreadyInCart: [%s]",
            quantity,
            availableQuantity,
            alreadyInCart
        )
        /**
         * The per-item ceiling is the lower of stock and MAX_AMOUNT_ADD_TO_CART. itemsLeftForCart
         * goes negative when the cart holds more than the stock.
         */
        val maxQuantityPerItemInCart = minOf(availableQuantity, ProductDetailFragment.MAX_AMOUNT_ADD_TO_CART)
        val itemsLeftForCart = maxQuantityPerItemInCart - alreadyInCart
        /**
         * True only when the cart holds exactly the limit, not when it holds more.
         */
        val maxQuantityReached = alreadyInCart == ProductDetailFragment.MAX_AMOUNT_ADD_TO_CART
        var newAmountToAdd = quantity
        var reason: QuantityWarning? = null

        /**
         * First branch: with stock 3, a request of 5, 1 already in the cart and a limit of at
         * least 3, the ceiling is 3 and 2 are left. The result adds 2 with LowerThanNeeded(3, 5).
         */
        when {

            (availableQuantity in 1..<quantity
                    && itemsLeftForCart > 0)
            -> {
                newAmountToAdd = minOf(availableQuantity, itemsLeftForCart)
                reason = QuantityWarning.LowerThanNeeded(
                    available = availableQuantity,
                    requested = quantity
                )
            }

            // With the limit already in the cart, itemsLeftForCart is at most 0, so the amount
            // added becomes 0.
            quantity > itemsLeftForCart
                    && maxQuantityReached -> {
                newAmountToAdd = minOf(availableQuantity, itemsLeftForCart).coerceAtLeast(0)
                reason = QuantityWarning.MaxReached
            }

            // The request is cut down to what is left below the stock or the limit of 15.
            quantity > itemsLeftForCart
                    && itemsLeftForCart > 0 -> {
                newAmountToAdd = itemsLeftForCart
                // The warning names whichever bound capped the amount. With stock 4, 2 in the
                // cart, a request of 3 and a limit above 4, the result adds 2 with
                // LowerThanNeeded(4, 3).
                reason = if (maxQuantityPerItemInCart == ProductDetailFragment.MAX_AMOUNT_ADD_TO_CART) {
                    QuantityWarning.MaxReached
                } else {
                    QuantityWarning.LowerThanNeeded(
                        available = availableQuantity,
                        requested = quantity
                    )
                }
            }

            // Reached when nothing is left and the cart is below the limit. With stock 2, 2 in the
            // cart, a request of 1 and a limit above 2, the result adds 0 with AlreadyInCart(2).
            alreadyInCart > 0 && availableQuantity <= alreadyInCart -> {
                reason = QuantityWarning.AlreadyInCart(alreadyInCart)
                newAmountToAdd = 0
            }
        }
        Timber.d("checkQuantityBeforeAdd newAmountToAdd: [%s]", newAmountToAdd)
        return QuantityCheckResult(newAmountToAdd, reason)
    }
}
