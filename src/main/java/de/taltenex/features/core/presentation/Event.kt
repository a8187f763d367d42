/*
 * Defines the closed set of events that screens hand to EventViewModel.onEvent, from navigation
 * and snackbars to cart, wishlist, filter, scroll and notification actions. Singletons mark events
 * without data, while classes carry the data the receiver needs. Some events also carry lambdas
 * such as onError or onSuccess, so the receiver can report back to the caller without another
 * event. Because the hierarchy is sealed, a when over Event can be exhaustive without an else
 * branch.
 */
package de.taltenex.features.core.presentation

import de.taltenex.features.cart.domain.model.CartItem
import de.taltenex.features.core.domain.data.model.LazyListStateOptions
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.product.domain.model.ProductConfiguration
import de.taltenex.features.product.domain.model.ProductSku
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.features.search_suggestion.common.SuggestionType
import de.taltenex.features.search_suggestion.domain.model.SearchSuggest
import de.taltenex.features.themeworld.domain.model.NotifyData
import de.taltenex.features.wishlist.domain.model.WishlistProduct
import de.taltenex.features.wishlist.domain.model.WishlistProductUpdate

sealed class Event {

    /**
     * Destinations for OpenTarget, but OpenTarget takes Any, so the compiler does not restrict its
     * target to Targets and a when over it needs an else branch.
     */
    sealed class Targets {
        object OpenShipping : Targets()
        object ContactForm : Targets()

        class SwitchCountry(val countryCode: String) : Targets()
        class SwitchColor(val partNumber: String) : Targets()
        class OpenSize(val config: ProductConfiguration) : Targets()
        class OpenAmount(val config: ProductConfiguration) : Targets()
        class Checkout(val checkoutLink: String) : Targets()
    }
    /**
     * As a data object, NavigateBack gets a readable toString, which the plain objects below lack.
     */
    data object NavigateBack : Event()
    object FallbackScreen : Event()
    object Reload : Event()
    object CleanUp : Event()
    /**
     * The payload is untyped and nullable, so every receiver must check or cast it before use.
     */
    class Success(val additionalData: Any?) : Event()
    /**
     * Both values are plain Ints, so nothing enforces a valid type code or a matching resource at
     * compile time.
     */
    class ShowSnackBar(val type: Int, val messageResourceId: Int) : Event()

    class OpenTarget(val target: Any) : Event()
    class AddToCart(val config: ProductConfiguration) : Event()
    /**
     * onError defaults to a no-op, so callers may omit it; RemoveFromWishlist below has no default
     * and always needs one.
     */
    class RemoveFromCart(val variantId: String, val onError: () -> Unit = { }) : Event()
    class ChangeCartSize(val cartItem: CartItem, val newVariantId: String) : Event()
    class ChangeCartAmount(val cartItem: CartItem, val quantity: Int) : Event()

    // BottomAppBar
    class ToggleFamilyCardButton(val shrinkFamilyCardButton: Boolean) : Event()

    // Track
    class TrackError(val errorMessage: String) : Event()

    // Filter
    class RemoveFilter(val filterItem: FilterItem) : Event()

    // Scroll & LazyState
    class ResetScrollPosition: Event()
    class OnScrolling(val index: Int, val offset: Int): Event()
    /**
     * Handed to EventViewModel.updateLazyListStateOptions, which keeps or resets the options
     * depending on their key.
     */
    class SaveState(val lazyListStateOptions: LazyListStateOptions) : Event()




    /**
     * Being a data class, two Suggestion events with equal data and type compare equal, unlike the
     * plain event classes.
     */
    data class Suggestion(val data: SearchSuggest, val type: SuggestionType): Event()
    class UpdateSize(val updateProduct: WishlistProductUpdate): Event()
    class AddToCartFromWishlist(val items: List<WishlistProduct>): Event()
    class RemoveFromWishlist(val sku: ProductSku, val onError: () -> Unit): Event()
    class RemoveVariantIdFromWishlist(val variantId: String): Event()
    class AddToWishlist(val product: Product, val sku: ProductSku, val onError: () -> Unit = { }): Event()
    object AddAllToCartFromWishlist: Event()

    data object MarkOrdersAsRead : Event()

    /**
     * onSuccess has no default, so every sender must supply a callback, as RemoveNotification also
     * requires.
     */
    class AddNotification(val notifyData: NotifyData, val onSuccess: () -> Unit): Event()
    class RemoveNotification(val notifyData: NotifyData, val onSuccess: () -> Unit): Event()

    object LoadMoreItems : Event()
}
