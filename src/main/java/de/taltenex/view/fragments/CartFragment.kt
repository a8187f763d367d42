/*
 * Shows the shopping cart as a Compose screen inside the host's shopping child stack and turns the
 * screen's user actions into cart, wishlist, navigation and checkout calls. CartScreen posts each
 * action to eventViewModel through onEvent, and observeEvents handles it by type, mostly ending
 * with a reset. The cart and wishlist view models are scoped to the activity, and recommendations
 * are scoped to this fragment. Checkout runs through an activity-result launcher whose result can
 * carry a deeplink to open afterwards. Re-selecting the tab, pausing, creating the view or
 * returning from checkout clears the tracked flag, and several of these paths also send a
 * server-side page view.
 */
package de.taltenex.view.fragments

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.CheckoutAuthActivity
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.PromotionCodeActivity
import de.taltenex.common.FeatureDetection
import de.taltenex.data.delegate.RecommendationOpener
import de.taltenex.data.delegate.RecommendationOpenerImpl
import de.taltenex.databinding.FragmentShoppingCartNativeBinding
import de.taltenex.features.cart.domain.model.AvailabilityType
import de.taltenex.features.cart.domain.model.CartItem
import de.taltenex.features.cart.presentation.CartScreen
import de.taltenex.features.cart.presentation.CartViewModel
import de.taltenex.features.core.common.AppTarget
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository
import de.taltenex.features.recommendation.presentation.RecommendationViewModel
import de.taltenex.features.themeworld.listener.EfLinkAction
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.presentation.WishlistViewModel
import de.taltenex.model.backend.exception.NoWebViewException
import de.taltenex.model.tracking.RecoPdsTracking
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.shared.PageReferrer
import de.taltenex.view.views.SnackBar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class CartFragment :
    Hilt_CartFragment(),
    RecommendationOpener by RecommendationOpenerImpl() {

    @Inject lateinit var promotionCodeRepository: PromotionCodeRepository
    private var _binding: FragmentShoppingCartNativeBinding? = null
    /**
     * Non-null accessor for the view binding, valid only between bindViews and onDestroyView;
     * reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Starts as true, and every path shown here only sets it back to false, so that the next
     * display counts as a new page view.
     */
    private var tracked: Boolean = true
    /**
     * Never filled here; it is passed as is as the tracking path when a LinkAction target is
     * handled.
     */
    private var path: ArrayList<String> = java.util.ArrayList()

    /**
     * Whether the cart screen should scroll to the shipping costs info
     */
    private var scrollToShippingCosts by mutableStateOf(false)

    /**
     * Event bus between CartScreen and observeEvents. LiveData hands its latest value to every new
     * observer, which is why the handling branches call reset once they are done.
     */
    private val eventViewModel: EventViewModel = EventViewModel()
    private val wishlistViewModel: WishlistViewModel by activityViewModels()
    /**
     * Scoped to the activity, so the cart state is shared with anything else in the same activity
     * that uses this view model.
     */
    private val cartViewModel: CartViewModel by activityViewModels()
    private val featureToggleViewModel by activityViewModels<FeatureToggleViewModel>()
    override val s2sPageType = S2sPageType.FUNNEL_BASKET
    /**
     * Scoped to this fragment, so the recommendations are loaded again for each new fragment
     * instance.
     */
    private val recommendationViewModel: RecommendationViewModel by viewModels()

    private fun gotoPromotionCodeList() {
        // Returns without doing anything when the fragment is not attached to a context.
        val context = context ?: return
        context.startActivity(
            Intent(context, PromotionCodeActivity::class.java),
            ActivityOptions.makeCustomAnimation(
                context,
                R.anim.anim_slide_up,
                R.anim.anim_stay
            ).toBundle()
        )
    }

    /**
     * Gives false when the host is not a LaunchActivity as well as when the cart tab is not the
     * active one.
     */
    private fun isActiveTab(): Boolean {
        return (activity as? LaunchActivity)?.checkActiveTab(R.id.action_shopping_cart) == true
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; startCheckout launches it.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == OPEN_DEEPLINK) {
            // On API 33 and later the typed getParcelableExtra overload is used; older versions
            // fall back to the deprecated untyped one.
            val deeplink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getParcelableExtra(DEEPLINK_DATA, Deeplink::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.data?.getParcelableExtra<Deeplink>(DEEPLINK_DATA)
            }

            deeplink?.let { bffDeeplink ->
                context?.let {
                    deeplinkHandler.executeBffDeeplink(it, bffDeeplink, true, "ChildStackFragmentShopping")
                }
            }
        }

        // Runs for every result, cancellations included. The isAdded check skips the server-side
        // page view when the fragment is detached by the time the result arrives.
        tracked = false
        if (isAdded) {
            s2sTrackingViewModel.trackPageView(S2sPageType.FUNNEL_BASKET, "Warenkorb")
        }
    }

    /**
     * Reapplies the cart toolbar style whenever the tab is selected, because the host toolbar is
     * shared with other screens.
     */
    override fun onSelect() {
        setActionbarStyle()
        super.onSelect()
        tracked = false
    }

    /**
     * Unlike the overload without arguments, this one also sends the server-side cart page view,
     * provided the fragment is attached.
     */
    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)
        tracked = false
        if (isAdded) {
            s2sTrackingViewModel.trackPageView(S2sPageType.FUNNEL_BASKET, "Warenkorb")
        }
    }

    private fun observeEvents() {
        eventViewModel.currentEvent.observe(viewLifecycleOwner) {
            if (it is Event.AddToWishlist) {
                // Example: a categoryPath of "a/b" and a product id of "123" give "a/b/123".
                // Without RecoPdsTracking or without a categoryPath, only "123" is used.
                val categoryPathList = (it.product.tracking as? RecoPdsTracking)?.categoryPath
                    ?.let { categoryPath -> arrayListOf(categoryPath, it.product.id) }
                val trackingInfo = (categoryPathList ?: listOf(it.product.id)).joinToString("/")
                // Positional arguments: the sku part number comes first and the product part
                // number second.
                val addToWishlistData = AddToWishlistData(it.sku.partNumber.toString(), it.product.partNumber.toString(), trackingInfo)
                wishlistViewModel.addToWishlist(
                    addToWishlistDataCollection = listOf(addToWishlistData),
                    withProducts = false,
                    onSuccess = {
                        showGuestSessionWishlistWarning()
                    },
                    onError = {
                        it.onError()
                        showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                    }
                )
                eventViewModel.reset()
            } else if (it is Event.RemoveFromWishlist) {
                wishlistViewModel.removeFromWishlist(
                    variantIds = listOf(it.sku.partNumber.toString()),
                    withProducts = false,
                    onError = {
                        it.onError()
                        showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                    }
                )
                eventViewModel.reset()
            } else if (it is Event.CleanUp) {
                cleanup()
            } else if (it is Event.OpenTarget) {
                Timber.d("Event.OpenTarget: ${it.target}")

                // Dispatches on the kind of target. The PROMOTION_CODE_LIST branch opens the list
                // without calling reset.
                when (it.target) {
                    is CartItem -> {
                        showDetailScreen(it.target)
                        eventViewModel.reset()
                    }

                    is Product -> {
                        // Product targets come from the recommendations, so the detail screen is
                        // opened through the recommendation opener delegate.
                        showDetailScreenViaReco(
                            it.target,
                            null,
                            "ChildStackFragmentShopping",
                            ContextCompat.getColor(requireContext(), R.color.shopping_primary),
                            R.color.shopping_primary,
                            activity,
                            this
                        )
                        eventViewModel.reset()
                    }

                    is LinkAction -> {
                        handleLinkAction(
                            linkAction = it.target,
                            currentStack = "ChildStackFragmentShopping",
                            trackingPath = path,
                            false
                        )
                        eventViewModel.reset()
                    }

                    is Event.Targets.Checkout -> {
                        // Checkout is shown in a WebView, so without WebView support the fragment
                        // finishes with a NoWebViewException and does not start checkout.
                        if (FeatureDetection.hasWebView(requireContext())) {
                            trackingViewModel.sendClickEventTracking("checkout-started")
                            startCheckout(it.target.checkoutLink)
                        } else {
                            finishWithException(NoWebViewException("no webview available"))
                        }

                        eventViewModel.reset()
                    }

                    is EfLinkAction -> {
                        // CartScreen reads this state and clears it through
                        // onScrollToShippingCostsHandled, so a later EfLinkAction can trigger the
                        // scroll again.
                        scrollToShippingCosts = true
                        eventViewModel.reset()
                    }

                    AppTarget.PROMOTION_CODE_LIST -> {
                        gotoPromotionCodeList()
                    }
                }
            } else if (it is Event.ShowSnackBar) {
                showSnackBar(it.type, it.messageResourceId)
                eventViewModel.reset()
            } else if (it is Event.ChangeCartAmount) {
                val cartItem = it.cartItem
                // Skips the update when the quantity is unchanged; otherwise it passes the new and
                // the old quantity, and the variant id stays the same.
                if (cartItem.quantity != it.quantity) {
                    cartViewModel.updateCart(
                        cartItem.variantId,
                        it.quantity,
                        cartItem.quantity,
                        cartItem.optionId.toString(),
                        cartItem.variantId,
                        cartItem.trackingInfo.toString(),
                        true
                    )
                }
                eventViewModel.reset()
            } else if (it is Event.ChangeCartSize) {
                val cartItem = it.cartItem
                // A size change swaps the variant id and passes the current quantity as both the
                // new and the old quantity. Picking the same size does nothing.
                if (it.newVariantId.toString() != cartItem.variantId) {
                    cartViewModel.updateCart(
                        cartItem.variantId,
                        cartItem.quantity,
                        cartItem.quantity,
                        cartItem.optionId.toString(),
                        it.newVariantId.toString(),
                        cartItem.trackingInfo.toString(),
                        true
                    )
                }
                eventViewModel.reset()
            } else if (it is Event.RemoveFromCart) {
                // Removes only the single variant named by the event.
                cartViewModel.removeFromCart(listOf(it.variantId), true)
            }
        }
    }

    /**
     * Configures the host's shared toolbar and layout; it is called from onCreateView and from
     * onSelect.
     */
    private fun setActionbarStyle() {
        context?.let {
            setColor(ContextCompat.getColor(it, R.color.shopping_primary))
        }
        setLayout(R.layout.fragment_shopping_cart_native)
        setApplyInset(true)
        setTitle(getString(R.string.bottombar_menu_shopping_cart))
        setMenuId(null)
        setHomeAsUpEnabled(false)
        setHomeAsClosedIcon(false)
    }

    private fun showDetailScreen(cartItem: CartItem) {
        this.activity?.let { activity ->
            val product = cartItem.product
            val trackingInfo = cartItem.trackingInfo

            // The dropdown stays blocked from here until the detail fragment has been added at the
            // end of the coroutine.
            isDropdownBlocked = true
            viewLifecycleOwner.lifecycleScope.launch {
                // Requires a ChildStackFragment registered under this tag in the activity; the
                // cast throws when none is found.
                val childStackFragment =
                    activity.supportFragmentManager.findFragmentByTag(
                        "ChildStackFragmentShopping"
                    ) as ChildStackFragment

                // Part number of the sku whose id matches the cart item's variant, or null when no
                // sku matches or there is no product.
                val productVariantId: String? = product?.skus
                    ?.firstOrNull { it.id == cartItem.variantId }
                    ?.partNumber
                // Example: the trackingInfo "a/b/c" becomes ["a", "b", "c"]; a null trackingInfo
                // becomes ["Warenkorb-PDS"].
                val trackingPathList: ArrayList<String> = trackingInfo
                    ?.split("/")
                    ?.let { ArrayList(it) }
                    ?: arrayListOf("Warenkorb-PDS")

                val args = Bundle().apply {
                    putString("ARG_FRAGMENT_TAG", "ChildStackFragmentShopping")
                    putString("ARG_PRODUCT_VARIANT_ID", productVariantId)
                    putString("ARG_PRODUCT_ID", product?.partNumber)
                    putString("ARG_PRODUCT_IMAGE", product?.images?.firstOrNull()?.src)
                    putInt("ARG_COLOR_ID", R.color.shopping_primary)
                    putString("ARG_REFERRER", PageReferrer.CART.toString())
                    putStringArrayList("ARG_PATH", trackingPathList)
                    putBoolean("ARG_IS_SAVED_PATH", true)
                }

                val newFragment = ProductDetailFragment.newInstance(args)
                // The first image src, the same value as ARG_PRODUCT_IMAGE, serves as the
                // shared-element transition name.
                val resource = product?.images?.firstOrNull()?.src

                childStackFragment.addChildFragment(
                    newFragment,
                    "DetailFragment",
                    true,
                    true,
                    transitionName = resource,
                    currentFragment = this@CartFragment
                )
                isDropdownBlocked = false
            }
        }
    }

    private fun startCheckout(checkoutLink: String?) {
        val intent = Intent(context, CheckoutAuthActivity::class.java)
        intent.putExtra("ARG_AUTHENTICATION_TARGET", CheckoutAuthActivity.TARGET_CHECKOUT)
        // The checkout link extra is added only when a link is present.
        if (checkoutLink != null) {
            intent.putExtra("ARG_CHECKOUT_LINK", checkoutLink)
        }
        launcher.launch(intent)
    }

    /**
     * Moves the unavailable items that are not out of stock to the wishlist
     * and removes all unavailable items from the cart.
     */
    private fun cleanup() {
        // Only the first section of type UNAVAILABLE is used; when there is no cart or no such
        // section, nothing is moved or removed.
        val completeUnavailableItemsList = cartViewModel.state.value.cart?.sections
            ?.firstOrNull { it.type == AvailabilityType.UNAVAILABLE }
            ?.items

        // Keeps every item whose availability is not OUT_OF_STOCK, including items that have a
        // null product or a null availability.
        val removingItems = completeUnavailableItemsList?.filter {
            when (it.product?.availability) {
                ProductAvailability.OUT_OF_STOCK -> {
                    false
                }

                else -> {
                    true
                }
            }
        }

        val wishlistItems = removingItems?.map {
            AddToWishlistData(
                variantId = it.variantId,
                optionId = it.optionId,
                trackingInfo = it.trackingInfo.orEmpty()
            )
        }

        wishlistItems?.let {
            wishlistViewModel.addToWishlist(addToWishlistDataCollection = it, withProducts = false)
        }

        // Removal covers every unavailable item, out-of-stock ones included. It is issued right
        // after the wishlist add, without waiting for that call to finish.
        val removingIDs = completeUnavailableItemsList
            ?.map { it.variantId }

        removingIDs?.let {
            cartViewModel.removeFromCart(removingIDs, true)
        }
    }

    //region fragment lifecyle
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        // The view is inflated without being attached, because the fragment framework attaches the
        // returned root itself.
        _binding = FragmentShoppingCartNativeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The toolbar style is applied before the base class builds the view.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to a destroyed view hierarchy.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        tracked = false
    }

    private fun trackView() {
        if (!tracked) {
            if (isActiveTab() && this.isVisible) {
                if (trackingManager.checkTracking()) {
                    trackingViewModel.sendPageViewData(cartViewModel.state.value.trackingData)
                    tracked = true
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracked = false

        observeEvents()

        // Ties the composition's disposal to the fragment's view lifecycle rather than to window
        // detachment, so it survives while the view is kept on a back stack.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        binding.composeView.setContent {
            val cartState = cartViewModel.state.collectAsState()
            val relatedState = recommendationViewModel.generalRecommendationState.collectAsState()
            val featureToggleState by featureToggleViewModel.state.collectAsState()

            // canDisplayPromoCodes is true only when the config is loaded, discount codes are
            // enabled, and at least one promotion code is valid at the current time; it is worked
            // out again on each recomposition.
            CartScreen(
                state = cartState.value,
                recommendationState = relatedState.value,
                canDisplayPromoCodes =
                featureToggleState.config.let { config ->
                    config != null &&
                        config.canDisplayDiscountCodes &&
                        promotionCodeRepository.numberOfValidPromotionCodes(
                            Date().time
                        ) > 0
                },
                scrollToShippingCosts = scrollToShippingCosts,
                onScrollToShippingCostsHandled = { scrollToShippingCosts = false },
                onEvent = eventViewModel::onEvent
            )
        }

        // Loads the cart with product details and the cart-page recommendations on every view
        // creation, not only on the first one.
        cartViewModel.getCart(withProducts = true)
        recommendationViewModel.getGeneralRecommendation(RecoPdsTracking.Cart, userSegments = trackingManager.userDataSegments)
    }
    //endregion

    companion object {
        fun newInstance(): CartFragment {
            return CartFragment()
        }

        const val CART_CARD_PROMO_CODE = "CART_CARD_PROMO_CODE"
        const val TAG = "CartFragment"
        const val DEEPLINK_DATA = "DEEPLINK_DATA"
        /**
         * Result code that the launcher checks before reading the DEEPLINK_DATA extra.
         */
        const val OPEN_DEEPLINK = 1001
    }
}
