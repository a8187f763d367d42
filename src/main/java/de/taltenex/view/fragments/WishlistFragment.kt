/*
 * Hosts the wishlist screen as a Compose view inside a tab fragment. It routes the screen's events
 * through an EventViewModel to the activity-scoped wishlist and cart view models, to detail
 * navigation, to sharing and to snackbars. WishlistScreen sends events to eventViewModel.onEvent,
 * observeEvents dispatches them by type, and most branches reset the event once handled. An add to
 * cart fills addToCartData and sends it to CartViewModel. observeCartState then reads that same
 * list to remove the added variants from the wishlist and to choose the snackbar text, so the list
 * carries state from a request to its outcome. Tab callbacks reload the wishlist, and the tracked
 * flag lets trackView report a page view only once per selection or view creation.
 */
package de.taltenex.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.core.content.ContextCompat
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.common.Resource
import de.taltenex.data.delegate.RecommendationOpener
import de.taltenex.data.delegate.RecommendationOpenerImpl
import de.taltenex.databinding.FragmentWishlistBinding
import de.taltenex.features.cart.domain.model.CartRequestData
import de.taltenex.features.cart.presentation.CartViewModel
import de.taltenex.features.cart.presentation.asString
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.share.common.ProductShareType
import de.taltenex.features.share.domain.model.ProductShareRequest
import de.taltenex.features.share.domain.repository.ShareRepository
import de.taltenex.features.wishlist.data.local.service.WishlistReminderService
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.domain.model.SectionType
import de.taltenex.features.wishlist.domain.model.WishlistProduct
import de.taltenex.features.wishlist.presentation.WishlistScreen
import de.taltenex.features.wishlist.presentation.WishlistViewModel
import de.taltenex.model.tracking.RecoPdsTracking
import de.taltenex.model.utils.Utils
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.views.SnackBar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

import androidx.core.app.ShareCompat

/**
 * Implements RecommendationOpener by delegating to a RecommendationOpenerImpl instance created
 * with each fragment.
 */
@AndroidEntryPoint
class WishlistFragment : Hilt_WishlistFragment(),
    RecommendationOpener by RecommendationOpenerImpl() {
    companion object {
        const val DROPDOWN_RESET_TIME = 300L

        /**
         * Tag for the Timber lifecycle and tracking logs written by onResume, onSelect and
         * trackView.
         */
        const val TAG = "WishlistFragment"

        fun newInstance() = WishlistFragment()
    }

    /**
     * Wrapped in dagger Lazy, so the repository is only obtained on the first get() in shareItems;
     * its type is nullable, so the share call chain there is null-safe.
     */
    @Inject lateinit var shareRepository: Lazy<ShareRepository?>

    @Inject lateinit var wishlistReminderService: WishlistReminderService

    /**
     * Set in bindViews and cleared in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentWishlistBinding? = null

    private var bonusCardCalled = false

    /**
     * Inflates without attaching to the container, so the caller is the one that adds the returned
     * root view.
     */
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentWishlistBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Captured in onCreateOptionsMenu and nulled in onDestroyOptionsMenu and onDestroyView; every
     * use is null-safe, so calls made before the menu exists change nothing.
     */
    private var shareMenuItem: MenuItem? = null

    private val binding get() = _binding!!

    /**
     * Starts true and is set to false in onViewCreated and onSelect; trackView sets it back to
     * true after firing, and onSelect reads it to avoid sending a second S2S page view.
     */
    private var tracked: Boolean = true

    /**
     * A plain instance owned by this fragment; WishlistScreen writes events into it and
     * observeEvents reads its currentEvent.
     */
    private val eventViewModel: EventViewModel = EventViewModel()
    /**
     * Activity-scoped, so wishlist and cart state are shared with other fragments of the same
     * activity and outlive this fragment's view.
     */
    private val wishlistViewModel: WishlistViewModel by activityViewModels()
    private val cartViewModel: CartViewModel by activityViewModels()

    private var selected = false

    private var loaded = false
    /**
     * Set when sharing starts, so the next onResume, reached after the share chooser closes, skips
     * the reload and tracking; it is also cleared when the share request fails.
     */
    private var clickOnShareButton = false

    /**
     * True only when the host is LaunchActivity and it reports the wishlist tab as active; any
     * other host gives false, which skips the reloads and tracking in onResume and onSelect.
     */
    private fun isActiveTab() = (activity as? LaunchActivity)?.checkActiveTab(R.id.action_wishlist) == true

    private fun isActiveTab(activity: FragmentActivity?, id: Int) =
        (activity as? LaunchActivity)?.checkActiveTab(id) == true

    private var isSizesDropdownOpen = false

    /**
     * Kept as a field because observeCartState reads it after the cart settles. It removes these
     * variants from the wishlist and sizes the snackbar text. It is cleared at the start of every
     * add and once the add settles.
     */
    private val addToCartData: MutableList<CartRequestData.Add> = mutableListOf()

    /**
     * Finds the sku whose partNumber equals each product's variantId and asks the cart view model
     * how much may be added, given the inventory and the quantity already in the cart. Products
     * with a positive amount are queued with quantity 1; the others show their warning, if any.
     * Example: with two products, one allowed and one refused with a warning, one snackbar is
     * shown and a one-item request is sent.
     */
    private fun addToShoppingCard(wishlistProducts: List<WishlistProduct>) {
        // Cleared first, so items from an earlier add that has not settled are neither sent again
        // nor counted in the outcome snackbar.
        addToCartData.clear()
        wishlistProducts.forEachIndexed { _, product ->
            val productSku = product.product?.skus?.find { it.partNumber == product.variantId }

            // A product with no matching sku, or with no product data, is checked with an
            // inventory of 0.
            val inventory = productSku?.inventory ?: 0
            val quantity = "1".toInt()
            val quantityInCart = cartViewModel.getQuantityInCart(product.variantId)
            val result = cartViewModel.checkQuantityBeforeAdd(
                availableQuantity = inventory,
                quantity = quantity,
                alreadyInCart = quantityInCart,
            )

            if (result.amountToAdd > 0) {
                val productPartNumber = product.product?.partNumber

                addToCartData.add(
                    CartRequestData.Add(
                        variantId = product.variantId,
                        quantity = quantity,
                        optionId = productPartNumber.toString(),
                        trackingInfo = product.trackingInfo,
                    ),
                )
            } else {
                // A refused product with a null warning is dropped without any message.
                result.warning?.let { warning ->
                    showSnackBar(SnackBar.TYPE_INFORMATION, warning.asString(requireContext()), false)
                }
            }
        }

        // No request is sent when nothing qualifies, so observeCartState finds the list empty and
        // shows nothing.
        if (addToCartData.isNotEmpty()) {
            cartViewModel.addToCart(addToCartData)
        }
    }

    /**
     * Only shows the success message; the caller clears addToCartData. More than one item selects
     * the plural text, so an add of 2 uses the multiple-items string.
     */
    private fun displayAndResetSnackBar(numberOfItemsToAdd: Int) {
        val message = if (numberOfItemsToAdd > 1) {
            getString(R.string.shoppingcart_add_success_multiple)
        } else {
            getString(R.string.shoppingcart_add_success)
        }
        showSnackBar(SnackBar.TYPE_INFORMATION, message, false)
    }

    /**
     * Chooses among four strings by connectivity and count. Only a count of exactly 1 gives the
     * singular form, so an offline failure with 3 items, or with 0, gives the offline
     * multiple-items string.
     */
    private fun getErrorMessageResource(currentContext: Context, numberOfItemsToAdd: Int): Int {
        return if (Utils.checkConnection(currentContext)) {
            if (numberOfItemsToAdd == 1) {
                R.string.shoppingcart_add_error
            } else {
                R.string.shoppingcart_add_error_multiple
            }
        } else {
            if (numberOfItemsToAdd == 1) {
                R.string.shoppingcart_add_error_offline
            } else {
                R.string.shoppingcart_add_error_offline_multiple
            }
        }
    }

    /**
     * Only the AVAILABLE section is added; if the wishlist or that section is missing, it returns
     * without sending a request.
     */
    private fun handleAddAllToShoppingCartButton() {
        val wishlist = wishlistViewModel.wishlistState.value.wishlist
        val sections = wishlist?.sections ?: return
        val wishlistItems = sections.find { it.type == SectionType.AVAILABLE }?.items ?: return

        addToShoppingCard(wishlistItems)
    }

    /**
     * Enables the share item when any section holds at least one item, with all sections flattened
     * into one list; it does nothing until the menu item exists.
     */
    private fun handleNavigationButtons() {
        val state = wishlistViewModel.wishlistState.value
        val items = state.wishlist?.sections?.map { it.items }?.flatten()
        shareMenuItem?.let { item ->
            item.isEnabled = !items.isNullOrEmpty()
            setupMenuItem(item)
        }
    }

    private fun hideBlocker() {
        if (_binding != null) {
            handleNavigationButtons()
        } else {
            Timber.d("hideBlocker can't executed")
        }
    }

    /**
     * Collects cart state while the view is at least STARTED. Loading states are ignored, and a
     * settled state only acts while addToCartData holds items from this fragment's add. Any other
     * settled emission does nothing.
     */
    private fun observeCartState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cartViewModel.state.collect { state ->
                    if (!state.isLoading && !state.hasError) {
                        // On success the pending variants are removed from the wishlist and
                        // announced, then cleared, so a repeated settled emission cannot remove or
                        // announce them again.
                        if (addToCartData.isNotEmpty()) {
                            // Added items are taken off the wishlist
                            wishlistViewModel.removeFromWishlist(
                                variantIds = addToCartData.map { it.variantId },
                            )

                            displayAndResetSnackBar(addToCartData.size)

                            addToCartData.clear()
                        }
                    }

                    if (!state.isLoading && state.hasError) {
                        // The count comes from addToCartData, which still holds the items from the
                        // failed request until it is cleared below.
                        showSnackBar(SnackBar.TYPE_ERROR, getErrorMessageResource(requireContext(), addToCartData.size), false)

                        // Clearing after a failure also keeps a later successful state from
                        // removing the failed items from the wishlist.
                        addToCartData.clear()
                    }
                }
            }
        }
    }

    /**
     * Observed with the view lifecycle. Branches that call reset do so after handling, so the same
     * event is not handled again when a new observer attaches and receives the last value.
     */
    private fun observeEvents() {
        eventViewModel.currentEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is Event.Reload -> {
                    wishlistViewModel.loadWishlist()
                }

                is Event.UpdateSize -> {
                    // Sends the size-change click label before the wishlist entry is updated with
                    // the new variant.
                    trackingHelper.trackClickOnWishlistPage("Groeße_veraendern")
                    wishlistViewModel.updateAtWishlist(wishlistProductUpdate = event.updateProduct)
                }

                is Event.AddToCartFromWishlist -> {
                    addToShoppingCard(event.items)

                    eventViewModel.reset()
                }

                is Event.AddAllToCartFromWishlist -> {
                    trackingHelper.trackClickOnAllProductsFromWishlistToCart()
                    // Puts the wishlist into its loading state before the available items are
                    // queued for the cart.
                    wishlistViewModel.loading()
                    handleAddAllToShoppingCartButton()

                    eventViewModel.reset()
                }

                is Event.AddToWishlist -> {
                    // Builds trackingInfo from the recommendation category path, or from the
                    // ProductDetail path when the tracking is not RecoPdsTracking, followed by the
                    // product id and joined with "/". Example: a path "reco" and id "42" give
                    // "reco/42".
                    val recoTracking = event.product.tracking as? RecoPdsTracking
                    val trackingPath = arrayListOf(recoTracking?.categoryPath ?: RecoPdsTracking.ProductDetail.categoryPath, event.product.id)

                    val data = AddToWishlistData(
                        variantId = event.sku.partNumber.toString(),
                        optionId = event.product.partNumber.toString(),
                        trackingInfo = trackingPath.joinToString("/"),
                        availability = event.product.availability,
                    )

                    wishlistViewModel.addToWishlist(listOf(data))

                    eventViewModel.reset()
                }

                is Event.RemoveFromWishlist -> {
                    // Asks for a reminder only when the removed sku has FUTURE availability;
                    // removal by variant id never asks for one.
                    wishlistViewModel.removeFromWishlist(
                        variantIds = listOf(event.sku.partNumber.toString()),
                        shouldTriggerReminder = event.sku.availability == ProductAvailability.FUTURE,
                    )

                    eventViewModel.reset()
                }

                is Event.RemoveVariantIdFromWishlist -> {
                    wishlistViewModel.removeFromWishlist(
                        variantIds = listOf(event.variantId),
                        shouldTriggerReminder = false,
                    )

                    eventViewModel.reset()
                }

                is Event.OpenTarget -> {
                    Timber.d("Event.OpenTarget: ${event.target}")

                    when (val target = event.target) {
                        is WishlistProduct -> {
                            // Requires the wishlist entry to carry its product; a null product
                            // throws here.
                            val product = target.product!!
                            val partNumber = product.partNumber
                            // The selected sku's partNumber is passed on, or null when no sku is
                            // marked selected.
                            val selectedSku = product.skus.firstOrNull { it.selected }

                            // The "/"-joined trackingInfo is split back into path segments, the
                            // reverse of how AddToWishlist builds it, and FUTURE availability is
                            // passed as a flag.
                            openDetailScreen(
                                product,
                                partNumber,
                                selectedSku?.partNumber,
                                "ChildStackFragmentWishlist",
                                null,
                                product.availability == ProductAvailability.FUTURE,
                                path = ArrayList(target.trackingInfo.split("/")),
                                themeId = null,
                                activity = activity,
                                currentFragment = this,
                                referrer = "",
                                colorId = R.color.taltenex_pink,
                                isSavedPath = true,
                            )

                            eventViewModel.reset()
                        }

                        is Product -> {
                            // A recommended product opens through the recommendation path, tinted
                            // with the wishlist primary colour.
                            showDetailScreenViaReco(
                                product = target,
                                pdsProduct = null,
                                fragmentTag = "ChildStackFragmentWishlist",
                                color = ContextCompat.getColor(requireContext(), R.color.wishlist_primary),
                                hintColor = R.color.wishlist_primary,
                                activity = activity,
                                currentFragment = this,
                            )

                            eventViewModel.reset()
                        }

                        is LinkAction -> {
                            // A link action is handled in the wishlist stack with a tracking path
                            // made of one empty string.
                            handleLinkAction(
                                linkAction = target,
                                currentStack = "ChildStackFragmentWishlist",
                                trackingPath = arrayListOf(""),
                                comingSoon = false,
                            )

                            eventViewModel.reset()
                        }
                    }
                }

                is Event.ShowSnackBar -> {
                    showSnackBar(
                        type = event.type,
                        textRes = event.messageResourceId,
                    )

                    eventViewModel.reset()
                }

                else -> Unit
            }
        }
    }

    /**
     * Collects while the view is at least STARTED; a null value means there is no message, and
     * each non-null resource id is shown as an error snackbar.
     */
    private fun observeSnackBarErrorMessage() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                wishlistViewModel.snackBarErrorMessageState.collect { messageResourceId ->
                    if (messageResourceId != null) {
                        showSnackBar(SnackBar.TYPE_ERROR, getString(messageResourceId), false)
                    }
                }
            }
        }
    }

    /**
     * Resets tracked so the first trackView after a new view can fire, and starts the observers
     * before the Compose content is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracked = false
        bonusCardCalled = false

        observeEvents()
        observeCartState()
        observeSnackBarErrorMessage()

        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, in step with
            // onDestroyView clearing the binding.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )

            setContent {
                // collectAsState recomposes WishlistScreen with each wishlistState value, and
                // screen events flow back through eventViewModel::onEvent.
                val state = wishlistViewModel.wishlistState.collectAsState().value

                WishlistScreen(state = state, onEvent = eventViewModel::onEvent)
            }
        }
    }

    /**
     * Configures the action bar for this screen.
     */
    private fun setActionbarStyle() {
        // Does nothing while the fragment has no context, so no menu, colours, layout or title are
        // set then.
        context?.let { context ->
            setMenuId(R.menu.wishlist_menu)
            setColor(ContextCompat.getColor(context, R.color.wishlist_primary))
            setToolbarTextColor(ContextCompat.getColor(context, R.color.taltenex_white))
            setLayout(R.layout.fragment_wishlist)
            setApplyInset(true)
            setTitle(getString(R.string.bottombar_menu_wishlist))
            setHomeAsUpEnabled(false)
            setHomeAsClosedIcon(false)
        }
    }

    /**
     * Disables the share item to block repeated taps. It builds one ProductShareRequest per item
     * across all sections, using the optionId and the size of the selected sku, or null when none
     * is selected. The share data is then requested off the main thread. It returns true so the
     * menu click counts as consumed.
     */
    private fun shareItems(): Boolean {
        trackingHelper.trackClickOnWishlistPage("Merkzettel_teilen")
        clickOnShareButton = true
        shareMenuItem?.isEnabled = false
        shareMenuItem?.let { setupMenuItem(it) }

        val state = wishlistViewModel.wishlistState.value
        val items = state.wishlist?.sections?.map { it.items }?.flatten()
        val productShareRequestData = items?.map {
            val size = it.product?.skus?.find { it.selected }?.size
            ProductShareRequest(
                optionId = it.optionId,
                skuSizeCode = size,
            )
        } ?: emptyList()

        // Runs in the view lifecycle scope, so the collection is cancelled with the view; because
        // it runs on IO, changes to the menu item go through runOnUiThread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // collectLatest cancels the handling of an earlier result when a newer one arrives; a
            // null repository or flow ends the call without re-enabling the item.
            shareRepository.get()?.getProductShareData(
                productShareRequestData,
                ProductShareType.WISHLIST,
            )?.collectLatest { result ->
                if (result is Resource.Success) {
                    activity?.runOnUiThread {
                        shareMenuItem?.isEnabled = true
                        shareMenuItem?.let { setupMenuItem(it) }
                    }

                    val data = result.data

                    // The share text is data.toString(), offered in a plain-text chooser; nothing
                    // is shown when the data is null or the fragment has no activity.
                    data?.let {
                        activity?.let { activity ->
                            ShareCompat.IntentBuilder(activity)
                                .setType("text/plain")
                                .setText(data.toString())
                                .setChooserTitle(getString(R.string.share_chooser_title))
                                .startChooser()
                        }
                    }
                } else if (result is Resource.Error) {
                    activity?.runOnUiThread {
                        shareMenuItem?.isEnabled = true
                        shareMenuItem?.let { setupMenuItem(it) }
                        // Cleared here because no chooser opened; after a success it stays set, so
                        // the onResume that follows the chooser skips the reload.
                        clickOnShareButton = false
                        // The error text depends on connectivity: the generic error when online,
                        // the offline loading error otherwise.
                        context?.let { context ->
                            if (Utils.checkConnection(context)) {
                                showSnackBar(SnackBar.TYPE_ERROR, R.string.app_error_generic, false)
                            } else {
                                showSnackBar(SnackBar.TYPE_ERROR, R.string.error_loading_offline, false)
                            }
                        }
                    }
                }
            }
        }

        return true
    }

    private fun showBlocker() {
        shareMenuItem?.let {
            it.isEnabled = false
            setupMenuItem(it)
        }
    }

    /**
     * Because && short-circuits, checkTracking is only called once the view is untracked and the
     * tab is active, which matters because reading it clears its flags.
     */
    private fun trackView() {
        Timber.tag(TAG).d("================")
        Timber.tag(TAG).d("trackView called")

        if (!tracked && isActiveTab() && trackingManager.checkTracking()) {
            Timber.tag(TAG).d("trackView fired")
            s2sTrackingViewModel.trackPageView(S2sPageType.WISH_LIST, "Merkzettel")
            trackingViewModel.sendPageViewData(wishlistViewModel.wishlistState.value.trackingData)

            wishlistViewModel.wishlistState.value.trackingData?.let {
                Timber.tag(TAG).d("page_category_path ${it["page_category_path"]}")
                Timber.tag(TAG).d("page_type ${it["page_type"]}")
            }
            wishlistViewModel.firePendingBrazePageView()

            tracked = true
        }

        Timber.tag(TAG).d("================")
    }

    private fun updateDefaultHeader() {
        if (isAdded) {
            setTitle(getString(R.string.bottombar_menu_wishlist))

            onUpdate()
        }
    }

    /**
     * The share item is enabled unless the wishlist reports itemCount 0 or an error code is set.
     * Example: a null wishlist with no error gives enabled, because null == 0 is false.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val state = wishlistViewModel.wishlistState.value

        val enabled = !(state.wishlist?.itemCount == 0 || state.errorCode != null)

        Timber.tag(TAG).d("onCreateOptionsMenu enabled: $enabled")

        menu.findItem(R.id.menu_share_item_wishlist)?.let {
            shareMenuItem = it
            it.isEnabled = enabled // visible disable and enable
            setupMenuItem(it)
        }
    }

    override fun onDeselect() {
        super.onDeselect()

        selected = false
        loaded = false
    }

    /**
     * Dropped so later null-safe calls do not touch an item from a destroyed menu.
     */
    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        shareMenuItem = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared with the binding so no menu or view references outlive the view.
        shareMenuItem = null

        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Only the share item is handled here; every other item goes to the superclass.
            R.id.menu_share_item_wishlist -> {
                return shareItems()
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Refreshes the share item first. The first resume after a share click only clears the flag;
     * otherwise, when the tab is active, it reloads and tracks.
     */
    override fun onResume() {
        Timber.tag(TAG).d("onResume startet")
        super.onResume()

        handleNavigationButtons()

        // If we have just clicked "share" from the menu
        // no need to handle anything
        if (clickOnShareButton) {
            clickOnShareButton = false
            return
        }

        if (isActiveTab()) {
            Timber.tag(TAG).d("onResume is active")
            wishlistViewModel.loadWishlist()
            trackView()
        }
    }

    override fun onReturnFromBackStack() {
        super.onReturnFromBackStack()

        // Marks the screen as loaded and reloads, so changes made on a detail screen show on
        // return.
        loaded = true
        wishlistViewModel.loadWishlist()
    }

    override fun onScrollUp() {
        super.onScrollUp()
    }

    /**
     * Styles the action bar before calling super.onSelect and resets tracked so trackView can fire
     * for this selection; a clean start also resets loaded.
     */
    override fun onSelect(cleanStart: Boolean) {
        Timber.tag(TAG).d("onSelect startet")

        setActionbarStyle()
        super.onSelect(cleanStart)

        bonusCardCalled = false
        tracked = false

        if (cleanStart) {
            loaded = false
        }

        if (isActiveTab()) {
            Timber.tag(TAG).d("onSelect active and load wishlist")

            handleNavigationButtons()

            wishlistViewModel.loadWishlist()

            trackView()

            // track tab selected; trackView already sent it when it fired (checkTracking is read
            // only once, as it clears its background flags)
            if (!tracked) {
                s2sTrackingViewModel.trackPageView(S2sPageType.WISH_LIST, "Merkzettel")
            }
            showGuestSessionWishlistWarning()
        }

        selected = true
    }
}
