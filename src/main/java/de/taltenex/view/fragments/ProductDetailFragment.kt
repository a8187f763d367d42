/*
 * Shows one product's detail page inside a toolbar-hosting base fragment. It reads its
 * identifiers, tracking path and colors from the arguments in onCreateView, and onViewCreated uses
 * them to request the product from ProductViewModel. A Compose screen renders that view model's
 * screenState and forwards user actions either to the view model directly or through
 * EventViewModel, whose observer sends them to the cart, wishlist, navigation or image viewer.
 * Several paths share the mutable fields variantId, isLiked, currentProduct and path, so wishlist
 * icon, cart and tracking calls all act on the same selected variant. A page-view tracking call is
 * sent once per selection, guarded by the tracked flag.
 */
package de.taltenex.view.fragments

import android.any.TAG
import android.content.Intent
import android.content.showPushOverlay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.ModalActivity
import de.taltenex.data.delegate.RecommendationOpener
import de.taltenex.data.delegate.RecommendationOpenerImpl
import de.taltenex.databinding.FragmentProductDetailBinding
import de.taltenex.features.cart.presentation.CartViewModel
import de.taltenex.features.cart.presentation.asString
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.data.remote.toProduct
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.features.product.domain.model.ProductSku
import de.taltenex.features.product.presentation.ImageSliderItem
import de.taltenex.features.product.presentation.ImageViewerDialogFragment
import de.taltenex.features.product.presentation.ProductDetailError
import de.taltenex.features.product.presentation.ProductDetailScreen
import de.taltenex.features.product.presentation.ProductViewModel
import de.taltenex.features.share.common.ProductShareType
import de.taltenex.features.share.domain.model.ProductShareRequest
import de.taltenex.features.share.domain.repository.ShareRepository
import de.taltenex.features.wishlist.data.local.service.WishlistReminderService
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.presentation.WishlistViewModel
import de.taltenex.model.singletons.DeviceManager
import de.taltenex.model.singletons.WishlistManager
import de.taltenex.model.tracking.RecoPdsTracking
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.view.Add2CartLayer
import de.taltenex.view.viewmodels.ProductImageVM
import de.taltenex.view.views.SnackBar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class ProductDetailFragment :
    Hilt_ProductDetailFragment(),
    View.OnClickListener,
    RecommendationOpener by RecommendationOpenerImpl() {
    /**
     * Part number of the currently selected variant (SKU). Wishlist status checks, wishlist
     * toggling and share size lookup all read it. A color switch clears it, and a size selection
     * overwrites it.
     */
    var variantId: String? = null

    /**
     * Option id of the product, used to load it when no variant id is known and to look up a
     * wishlisted variant for the option.
     */
    var productId: String? = null

    /**
     * Size code parsed from the additional-parameter argument and passed along when the product is
     * loaded by option id.
     */
    internal var skuSizeCode: String? = null
    private var fragmentTag: String? = null
    private var additionalParameter: String? = null
    /**
     * Tracking path. It is sent with cart additions, joined with "/" for wishlist additions, and
     * used as a breadcrumb or first-level category in trackPDS.
     */
    private var path: ArrayList<String> = ArrayList()
    private var isSavedPath = false
    private var isPageCat1 = false
    private var searchTerm: String? = null
    private var searchResultCount: Int? = null
    private var colorId: Int? = null
    private var themeColor: Int? = null
    /**
     * Last loaded product, set outside this class's shown methods. Tracking, the add-to-cart
     * layer, sharing and wishlist toggling read it, and openAdd2CartLayer requires it to be
     * non-null.
     */
    internal var currentProduct: ProductDetail? = null
    private var snackBarText: String? = null
    /**
     * Local copy of whether the selected variant is on the wishlist. It drives the toolbar icon
     * and accessibility text, and toggleWishlistBtn flips it before the request completes.
     */
    private var isLiked: Boolean = false
    /**
     * Set to true only after a successful quantity check in addToShoppingCart. It is exposed
     * internally so collaborating classes can read it.
     */
    internal var hasAddToCartClicked = false
    /**
     * Makes trackPDS send at most once until onSelect(cleanStart) resets it.
     */
    private var tracked: Boolean = false
    private var _binding: FragmentProductDetailBinding? = null
    /**
     * Throws unless called between bindViews and the end of onDestroyView, where the backing field
     * is cleared.
     */
    private val binding: FragmentProductDetailBinding get() = _binding!!
    private var productCategoryId: String? = null
    private var add2CartLayer: Add2CartLayer? = null

    /**
     * Kept as a fragment field so the Compose list keeps its scroll position across recompositions
     * of the screen.
     */
    private val lazyListState = LazyListState()

    /**
     * Created directly rather than through a provider, so it lives exactly as long as this
     * fragment instance and is shared with the add-to-cart layer's event handler.
     */
    private val eventViewModel = EventViewModel()
    internal val productViewModel: ProductViewModel by viewModels()
    /**
     * Activity-scoped, so wishlist and cart state are shared with other fragments in the same
     * activity, while productViewModel belongs to this fragment only.
     */
    private val wishlistViewModel: WishlistViewModel by activityViewModels()
    internal val cartViewModel: CartViewModel by activityViewModels()

    internal val snackbarMarginTop: Int get() = 0

    @Inject lateinit var wishlistReminderService: WishlistReminderService

    /**
     * Wrapped in Lazy, so the repository is obtained only when shareItem first calls get().
     */
    @Inject lateinit var shareRepository: Lazy<ShareRepository>

    /**
     * Resets the tracking guard so that reselecting the page tracks again. A clean start reselects
     * the launch tab instead of refreshing the wishlist icon.
     */
    override fun onSelect(cleanStart: Boolean) {
        tracked = false
        setActionbarStyle()
        super.onSelect(cleanStart)
        if (cleanStart) {
            (activity as? LaunchActivity)?.reselectTab()
        } else {
            checkLikeStatus()
        }
        currentProduct?.let { trackPDS(it) }
    }

    /**
     * Unlike the variant with a flag, this one does not reset tracked, so trackPDS sends nothing
     * if the page was already tracked.
     */
    override fun onSelect() {
        setActionbarStyle()
        super.onSelect()
        checkLikeStatus()
        currentProduct?.let { trackPDS(it) }
    }

    /**
     * Adds the configured product to the cart. An explicit variantNumber picks the SKU by part
     * number and amount overrides the configured quantity. Otherwise the selected SKU is used, and
     * a selectedSku of -1 falls back to index 0.
     */
    private fun addToShoppingCart(
        variantNumber: String? = null,
        amount: Int? = null,
    ) {
        val productItem = productViewModel.currentConfig ?: return
        val quantityToAdd = amount ?: productItem.quantity
        val skus = productItem.skus

        if (skus == null) {
            Timber.tag(this.TAG).e("Item without skus [%s]", productItem.productName)
            return
        }
        val productSKus = if (productItem.selectedSku == -1) 0 else productItem.selectedSku

        // Prefers the SKU whose part number matches variantNumber in the loaded product. With no
        // match, for example when variantNumber is null, it takes the id of the configuration's
        // SKU at the chosen index.
        val sku = productViewModel.product.value
            ?.skus
            ?.firstOrNull { it.partNumber == variantNumber }
            ?.id
            ?: skus[productSKus].id!!
        // Converts the chosen SKU id back to its part number, first in the loaded product and then
        // in the configuration. The cart quantity lookup and the add request both use this value.
        val name = productViewModel.product.value
            ?.skus
            ?.firstOrNull { it.id == sku }
            ?.partNumber ?: skus.firstOrNull { it.id == sku }?.partNumber

        // Check the context
        if (context == null) return
        val quantityInCart = cartViewModel.getQuantityInCart(name.toString())
        // Stock counts as 0 when the loaded product has no SKU with that id.
        val stock = productViewModel.product.value?.skus?.firstOrNull { it.id == sku }?.inventory ?: 0
        // The cart view model limits the requested quantity against stock and what is already in
        // the cart. Any warning is shown even when a reduced amount is still added, and an amount
        // of 0 adds nothing.
        val result = cartViewModel.checkQuantityBeforeAdd(
            stock,
            quantityToAdd,
            quantityInCart,
        )

        result.warning?.let { warning ->
            showSnackBar(
                SnackBar.TYPE_INFORMATION,
                warning.asString(requireContext()),
                false,
                null,
                null,
                snackbarMarginTop,
            )
        }
        if (result.amountToAdd > 0) {
            hasAddToCartClicked = true

            val productWishlistId = currentProduct
                ?.toProduct()
                ?.partNumber

            cartViewModel.addToCart(
                quantity = result.amountToAdd,
                optionId = productWishlistId.toString(),
                variantId = name.toString(),
                trackingInfo = path,
            )
        }
    }

    /**
     * Reads wishlist membership of variantId from the global WishlistManager and refreshes the
     * toolbar icon and accessibility text.
     */
    private fun checkLikeStatus() {
        isLiked = WishlistManager.isOnWishlist(variantId)
        setWishlistBtn(optionsMenu?.findItem(R.id.menu_add_to_wishlist))
    }

    /**
     * Removes the emcs arguments after they are tracked, so a later trackPDS call for this
     * fragment does not send them again.
     */
    private fun clearECMSTracking() {
        arguments?.apply {
            remove("emcs0")
            remove("emcs1")
            remove("emcs2")
            remove("emcs3")
        }
    }

    /**
     * Handles the error screen's button. For NOT_FOUND it leaves the page: it goes back when the
     * activity has a bottom bar, otherwise it finishes the activity, and then updates the search
     * tab. Any other error reloads the product, by variant id when known, else by option id with
     * the size code.
     */
    private fun handleErrorButton() {
        val error = productViewModel.screenState.value.error
        if (error == ProductDetailError.NOT_FOUND) {
            activity?.let { activity ->
                if (activity.findViewById<View>(R.id.bottomBar) != null) {
                    activity.onBackPressed()
                } else {
                    activity.finish()
                }
                (activity as? LaunchActivity)?.updateMenuItem("ChildStackFragmentSearch", true)
            }
            return
        }
        variantId?.let {
            productViewModel.findProductByVariantId(it)
            return
        }
        productId?.let {
            productViewModel.findProductByOptionId(it, skuSizeCode)
        }
    }

    /**
     * Clearing variantId makes the new color's product load by option id without pinning the old
     * variant. The image index resets so the gallery starts at its first picture.
     */
    private fun handleProductColorSwitch(partNumber: String) {
        variantId = null
        productViewModel.currentImageIndex = 0
        productViewModel.findProductByOptionId(
            optionId = partNumber,
            skuSizeCode = skuSizeCode,
            onSuccessfully = ProductColorSwitchCallback(this)
        )
    }

    internal fun hideShareProductButton() {
        val shareItem = toolbar?.menu?.findItem(R.id.menu_share_item_product)
        shareItem?.isVisible = false
    }

    internal fun hideWishListButton() {
        toolbar?.menu?.findItem(R.id.menu_add_to_wishlist)?.isVisible = false
    }

    /**
     * Hides the wishlist item when the product has not loaded or is out of stock. It never shows
     * the item again.
     */
    internal fun hideWishlistButtonIfNotAvailable() {
        if (!isWishlistButtonAvailable()) {
            hideWishListButton()
        }
    }

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed, matching the
     * binding's lifetime. collectAsState recomposes the screen on every screenState change.
     */
    private fun initComposeView() {
        with(binding.productDetailComposeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by productViewModel.screenState.collectAsState()
                ProductDetailScreen(
                    state = state,
                    onEvent = eventViewModel::onEvent,
                    onTrack = { trackingHelper.trackClickOnProductDetailPage(it) },
                    onPageChanged = ::onSliderPageChanged,
                    onSizeSelected = ::onSizeSelected,
                    onAmountSelected = ::onAmountSelected,
                    onSheetDismiss = { productViewModel.dismissSheets() },
                    onStickyShippingClick = { productViewModel.requestScrollToShipping() },
                    onStickyAddToCart = ::stickyAddToCartClicked,
                    onErrorButton = { handleErrorButton() },
                    onAccordionOpenChanged = { item, isOpen ->
                        productViewModel.setAccordionOpen(item.type, isOpen)
                    },
                    listState = lazyListState,
                )
            }
        }
    }

    private fun isWishlistButtonAvailable(): Boolean {
        val availability = productViewModel.product.value?.availability
        // A product that has not loaded yet (null availability) counts as unavailable.
        return availability != null && availability != ProductAvailability.OUT_OF_STOCK
    }

    private fun observeCartState() {
        // Launched in the view lifecycle scope, so the collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            collectCartStateWhileStarted(viewLifecycleOwner)
        }
    }

    private fun observeErrorState() {
        viewLifecycleOwner.lifecycleScope.launch {
            collectErrorStateWhileStarted(viewLifecycleOwner)
        }
    }

    /**
     * Dispatches events emitted by the Compose screen and the add-to-cart layer. AddToWishlist,
     * RemoveFromWishlist, AddToCart, ShowSnackBar and the Product and LinkAction targets call
     * eventViewModel.reset() after handling. The remaining target cases, Success and the fallback
     * branch do not.
     */
    private fun observeEvents() {
        eventViewModel.currentEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is Event.AddToWishlist -> {
                    val productTracking = event.product.tracking as? RecoPdsTracking
                    // A recommendation tile with category tracking uses its own path of category
                    // and product id, for example [c, p]. Otherwise the page's path is used.
                    val path = productTracking?.categoryPath?.let {
                        arrayListOf(it, event.product.id)
                    } ?: this@ProductDetailFragment.path

                    val currentVariantId = variantId
                    checkLikeStatus()

                    val productWishlistId: String = event.product.partNumber.toString()
                    val skuWishlistId: String = event.sku.partNumber.toString()

                    val wishlistData = AddToWishlistData(
                        variantId = skuWishlistId,
                        optionId = productWishlistId,
                        trackingInfo = path.joinToString("/"),
                        availability = event.product.availability,
                    )

                    wishlistViewModel.addToWishlist(
                        addToWishlistDataCollection = listOf(wishlistData),
                        withProducts = false,
                        onSuccess = GuestSessionWishlistWarningCallback(this@ProductDetailFragment),
                    ) {
                        // Runs on failure: the event's own error handler restores the tile, and an
                        // offline error is shown.
                        event.onError()
                        showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                    }
                    eventViewModel.reset()
                }

                is Event.RemoveFromWishlist -> {
                    // Removing a product that is not yet released (FUTURE) asks the wishlist view
                    // model to trigger its reminder handling.
                    val isUpcoming = event.sku.availability == ProductAvailability.FUTURE
                    wishlistViewModel.removeFromWishlist(
                        variantIds = listOf(event.sku.partNumber.toString()),
                        withProducts = false,
                        shouldTriggerReminder = isUpcoming,
                    ) {
                        event.onError()
                        showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                    }

                    checkLikeStatus()
                    eventViewModel.reset()
                }

                is Event.OpenTarget -> {
                    Timber.d("Event.OpenTarget: ${event.target}")
                    when (val target = event.target) {
                        is ProductImageVM -> {
                            selectProductDetailPhoto(target)
                        }

                        is Product -> {
                            // Opens another product from a recommendation. The stack tag defaults
                            // to the search stack, and the colors default to the search primary
                            // color. The open add-to-cart layer is dismissed because the user
                            // leaves this page.
                            showDetailScreenViaReco(
                                product = target,
                                pdsProduct = currentProduct,
                                fragmentTag = fragmentTag ?: "ChildStackFragmentSearch",
                                color = themeColor
                                    ?: ContextCompat.getColor(requireContext(), R.color.search_primary),
                                hintColor = colorId ?: R.color.search_primary,
                                activity = activity,
                                currentFragment = this,
                            )
                            add2CartLayer?.dismiss()
                            add2CartLayer = null
                            eventViewModel.reset()
                        }

                        is LinkAction -> {
                            handleLinkAction(
                                linkAction = target,
                                currentStack = fragmentTag ?: "ChildStackFragmentSearch",
                                trackingPath = path,
                                comingSoon = false,
                            )
                            eventViewModel.reset()
                        }

                        is Event.Targets.SwitchColor -> {
                            handleProductColorSwitch(target.partNumber)
                        }

                        is Event.Targets.OpenAmount -> {
                            productViewModel.openAmountSheet()
                        }

                        is Event.Targets.OpenSize -> {
                            productViewModel.openSizeSheet(forCart = false)
                        }

                        is Event.Targets.OpenShipping -> {
                            productViewModel.requestScrollToShipping()
                        }
                    }
                }

                is Event.AddToCart -> {
                    addToShoppingCart(null, null)
                    eventViewModel.reset()
                }

                is Event.ShowSnackBar -> {
                    showSnackBar(
                        event.type,
                        event.messageResourceId,
                        false,
                        null,
                        null,
                        snackbarMarginTop,
                    )
                    eventViewModel.reset()
                }

                is Event.Success -> Unit // Ignore

                else -> {
                    // Fallback for other events: if only the option id is known, the variant id is
                    // taken from the wishlist so the icon reflects a wishlisted variant of this
                    // option.
                    productId?.let { productId ->
                        variantId ?: run {
                            variantId = WishlistManager.getVariantIdForOptionId(productId)
                        }
                    }
                    checkLikeStatus()
                }
            }
        }
    }

    private fun observeNotFoundState() {
        viewLifecycleOwner.lifecycleScope.launch {
            collectNotFoundStateWhileStarted(viewLifecycleOwner)
        }
    }

    /**
     * Product state collection is delegated to a helper that receives both the view lifecycle
     * owner and this fragment.
     */
    private fun observeProductState() {
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveProductStateRepeat(viewLifecycleOwner, this@ProductDetailFragment).observe()
        }
    }

    private fun onAmountSelected(amount: Int) {
        val currentConfiguration = productViewModel.currentConfig
        // Tracks only an actual change, or any choice when no configuration exists yet. The amount
        // is applied either way.
        if (currentConfiguration == null || currentConfiguration.quantity != amount) {
            trackingHelper.trackClickOnProductDetailPage("Menge_veraendern")
        }
        productViewModel.selectAmount(amount)
    }

    private fun onGalleryImagePositionChanged(
        position: Int,
        item: ProductImageVM,
    ) {
        DeviceManager.getInstance().currentTransitionUrl = item.imageUrl
        trackingHelper.trackClickOnProductDetailPage(
            elementName = "smal_pic_swipe_",
            addOn = "${position + 1}"
        )
    }

    /**
     * When the size sheet was opened from the sticky cart button, choosing a size adds that SKU to
     * the cart immediately and leaves the current selection unchanged. Otherwise the size becomes
     * the selected variant.
     */
    private fun onSizeSelected(sku: ProductSku) {
        if (productViewModel.isSizeSheetForCart) {
            productViewModel.dismissSheets()
            addToShoppingCart(sku.partNumber, null)
            return
        }
        // tracking
        val skuSizeOld = productViewModel.currentConfig
            ?.skus
            ?.getOrNull(productViewModel.currentConfig!!.selectedSku)
            ?.partNumber
        // Tracks only when the chosen size differs from the previously selected SKU.
        if (skuSizeOld != sku.partNumber) {
            trackingHelper.trackClickOnProductDetailPage("Groe\u00dfe_veraendern")
        }
        // updating view
        variantId = sku.partNumber
        productViewModel.selectSize(sku)

        // Wishlist membership is stored per variant, so the icon must be recomputed after the
        // variant changes.
        updateWishlistButtonForSkuId()
    }

    /**
     * Stores the page index and, when the slider has an image at that position, either keeps the
     * shared transition URL in sync while the full-screen viewer is open or tracks a gallery swipe
     * when it is closed.
     */
    private fun onSliderPageChanged(position: Int) {
        productViewModel.currentImageIndex = position
        val currentImage = productViewModel.screenState.value.items
            .filterIsInstance<ImageSliderItem>()
            .firstOrNull()
            ?.model
            ?.images
            ?.getOrNull(position) ?: return
        if (productViewModel.screenState.value.imageViewerStartIndex != null) {
            DeviceManager.getInstance().currentTransitionUrl = currentImage.imageUrl
        } else {
            onGalleryImagePositionChanged(position, currentImage)
        }
    }

    /**
     * Called after a color switch has loaded the new product. It tracks the color label unchanged
     * (whitespace is kept) and refreshes the wishlist icon for the new variant.
     */
    internal fun onSuccessFullColorSwitch(
        product: ProductDetail,
    ) {
        val color = product.color
        trackingHelper.trackClickOnProductDetailPage(
            elementName = "Farbwechsel_",
            addOn = color?.label,
            replaceWhitespaces = false,
        )

        updateWishlistButtonForSkuId()
    }

    /**
     * Full-screen viewer swipe. It updates the view model's current image and tracks the swipe
     * with the same 1-based suffix as the gallery.
     */
    private fun onViewerPageChanged(position: Int) {
        productViewModel.setCurrentImage(position)
        trackingHelper.trackClickOnProductDetailPage(
            elementName = "big_pic_swipe_",
            addOn = "${position + 1}"
        )
    }

    internal fun openAdd2CartLayer() {
        // A null activity also returns here, because isFinishing != false is true for null.
        if (activity?.isFinishing != false ||
            activity?.isDestroyed == true
        ) {
            return
        }

        // The layer reports its events to this fragment's EventViewModel and its button clicks to
        // onClick. Its dismiss listener clears the reference so a dismissed layer is not reused.
        add2CartLayer = Add2CartLayer.newInstance(
            title = getString(R.string.add_to_cart_layer_headline),
            product = currentProduct!!,
            clickListener = this,
            onEvent = Add2CartEventHandler(eventViewModel),
            onDismissListener = { add2CartLayer = null },
        )
        add2CartLayer?.show(childFragmentManager, "Add2CartLayer")
    }

    private fun selectProductDetailPhoto(productImageVM: ProductImageVM) {
        val images = productViewModel.screenState.value.items
            .filterIsInstance<ImageSliderItem>()
            .firstOrNull()
            ?.model
            ?.images
            ?: return
        // An image not found in the slider opens the viewer at index 0, because indexOfFirst's -1
        // is raised to 0.
        val index = images.indexOfFirst { it.imageUrl == productImageVM.imageUrl }.coerceAtLeast(0)

        productViewModel.openImageViewer(index)

        // The tag check prevents a second viewer dialog, for example after a double tap. The view
        // model's viewer state is still updated and the click is still tracked.
        if (childFragmentManager.findFragmentByTag("ImageViewerDialogFragment") == null) {
            ImageViewerDialogFragment.newInstance(
                images = images,
                startIndex = index,
                onPageChanged = ::onViewerPageChanged,
                onClosed = { productViewModel.closeImageViewer() },
            ).show(childFragmentManager, "ImageViewerDialogFragment")
        }
        trackingHelper.trackClickOnProductDetailPage("Großbild_angucken")
    }

    /**
     * The toolbar color comes from a non-zero theme color, else from the color resource id. Then a
     * missing inherited color value, or one equal to -1 or 0, sets the search primary color after
     * that. Layout, menu and home-as-up are also configured here.
     */
    private fun setActionbarStyle() {
        context?.let { context ->
            themeColor?.takeIf { it != 0 }?.let(::setColor)
                ?: run { colorId?.let { setColor(ContextCompat.getColor(context, it)) } }
            color?.let {
                val color = it.toInt()
                if (color == -1 || color == 0) {
                    setColor(ContextCompat.getColor(context, R.color.search_primary))
                }
            } ?: setColor(ContextCompat.getColor(context, R.color.search_primary))
        }
        setLayout(R.layout.fragment_product_detail)
        setMenuId(R.menu.product_detail_menu)
        homeAsUpEnabled = true
        applyInset = false
    }

    /**
     * Sets the filled or outlined icon from isLiked, then lets the base class style the item and
     * updates the accessibility text.
     */
    private fun setWishlistBtn(item: MenuItem?) {
        item?.setIcon(if (isLiked) R.drawable.ic_wishlist_filled_24dp else R.drawable.ic_wishlist_24dp)
        item?.let { setupMenuItem(it) }
        updateA11yDescriptionForWishlistBtn()
    }

    /**
     * Returns false when the product has no part number, so the menu click is treated as not
     * handled. Otherwise the share item is disabled while share data is requested for the selected
     * variant's size.
     */
    private fun shareItem(): Boolean {
        trackingHelper.trackClickOnProductDetailPage("Produkt_teilen")

        val productPartNumber = productViewModel.product.value?.partNumber
        if (productPartNumber != null) {
            val item = optionsMenu?.findItem(R.id.menu_share_item_product)
            item?.isEnabled = false
            item?.let { setupMenuItem(it) }

            viewLifecycleOwner.lifecycleScope.launch {
                val productSize = currentProduct
                    ?.skus
                    ?.firstOrNull { sku -> sku.partNumber == variantId }
                    ?.size

                // flowOn moves the repository flow upstream onto the IO dispatcher. collectLatest
                // cancels handling of an earlier emission when a newer one arrives, and each
                // emission goes to a handler that holds the share item and this fragment.
                shareRepository.get()
                    ?.getProductShareData(
                        products = listOf(
                            ProductShareRequest(
                                optionId = productPartNumber,
                                skuSizeCode = productSize,
                            ),
                        ),
                        type = ProductShareType.PDS,
                    )
                    ?.flowOn(Dispatchers.IO)
                    ?.collectLatest(
                        ShareItemResourceHandler(
                            shareItem = item,
                            fragment = this@ProductDetailFragment,
                        )::emit,
                    )
            }
            return true
        } else {
            return false
        }
    }

    internal fun showShareProductButton() {
        toolbar?.menu?.findItem(R.id.menu_share_item_product)?.isVisible = true
    }

    internal fun showWishListButton() {
        toolbar?.menu?.findItem(R.id.menu_add_to_wishlist)?.isVisible = true
    }

    /**
     * Only a loaded product with an empty SKU list is added directly. A null or non-empty SKU list
     * opens the size sheet in cart mode, and onSizeSelected then performs the add.
     */
    private fun stickyAddToCartClicked() {
        val sizes = currentProduct?.skus
        if (sizes?.isEmpty() == true) {
            addToShoppingCart()
        } else {
            productViewModel.openSizeSheet(forCart = true)
        }
    }

    /**
     * Returns false, leaving the click unhandled, when the product is unavailable or the options
     * menu does not exist yet. Otherwise it returns true, even if no variant could be determined
     * and nothing was toggled.
     */
    private fun toggleWishlistBtn(): Boolean {
        if (!isWishlistButtonAvailable()) {
            return false
        }
        if (optionsMenu == null) {
            return false
        }

        // Liking an upcoming product needs reminder notifications, so the push opt-in overlay is
        // shown when that channel is disabled.
        if (!isLiked && productViewModel.product.value?.availability == ProductAvailability.FUTURE) {
            val context = requireContext()
            if (!NotificationHelper.areNotificationsEnabled(context, "reminder")) {
                activity?.showPushOverlay(activity)
            }
        }

        val item = toolbar?.menu?.findItem(R.id.menu_add_to_wishlist)
        item?.let { setupMenuItem(it) }

        // Uses the explicitly selected variant, else the SKU the product marks as selected.
        val itemSkuPartNumber = variantId
            ?: currentProduct?.skus?.firstOrNull { it.selected }?.partNumber
        itemSkuPartNumber?.let {
            // The icon and isLiked change before the request finishes. The failure callback sets
            // isLiked back and shows an offline error.
            if (isLiked) {
                isLiked = false
                item?.setIcon(R.drawable.ic_wishlist_24dp)
                item?.let { setupMenuItem(it) }

                wishlistViewModel.removeFromWishlist(
                    variantIds = listOf(it),
                    withProducts = false,
                    shouldTriggerReminder = currentProduct?.availability == ProductAvailability.FUTURE,
                ) {
                    isLiked = true
                    showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                }
            } else {
                isLiked = true
                item?.setIcon(R.drawable.ic_wishlist_filled_24dp)
                item?.let { setupMenuItem(it) }
                currentProduct?.toProduct()?.let { product ->
                    val wishlistData = AddToWishlistData(
                        variantId = it,
                        optionId = product.partNumber.toString(),
                        trackingInfo = path.joinToString("/"),
                        availability = product.availability,
                    )

                    wishlistViewModel.addToWishlist(
                        addToWishlistDataCollection = listOf(wishlistData),
                        withProducts = false,
                        onSuccess = GuestSessionWishlistWarningCallback(this),
                    ) {
                        isLiked = false
                        showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                    }
                }
            }
            updateA11yDescriptionForWishlistBtn()
        }
        return true
    }

    /**
     * Sends the product-detail page view once until tracked is reset. The category comes from the
     * argument, falling back to the product's default category. Detailed tracking is sent only if
     * the tracking manager allows it, while the server-to-server tracking call is always made.
     */
    internal fun trackPDS(product: ProductDetail) {
        if (tracked) return
        tracked = true
        val category = productCategoryId ?: product.defaultCategoryId
        val checkTracking = trackingManager.checkTracking()
        Timber.d("Tracking trackPDS reInitTrack: $checkTracking")
        if (checkTracking) {
            var breadcrumb: String? = null
            var pageCat1: String? = null
            // A saved path is sent as a breadcrumb, for example [a, b] becomes "a/b". Otherwise a
            // path with exactly one non-blank entry becomes the first-level category when
            // isPageCat1 is set.
            if (isSavedPath) {
                breadcrumb = path.joinToString("/")
            } else {
                if (isPageCat1 && path.size == 1 && !path.first().isNullOrBlank()) {
                    pageCat1 = path.first()
                }
            }
            val cmsTracking: HashMap<String, Any> = HashMap()
            arguments
                ?.getInt("emcs0")
                ?.let {
                    // A non-zero emcs0 means campaign values are present. emcs0 is sent as text,
                    // together with whichever of emcs1 to emcs3 exist as strings.
                    if (it != 0) {
                        // further ecms tracking values are available, collect them all
                        cmsTracking["emcs0"] = it.toString()
                        listOf("emcs1", "emcs2", "emcs3").forEach { key ->
                            arguments?.getString(key)?.let { value ->
                                cmsTracking[key] = value
                            }
                        }
                    }
                }
            trackingViewModel.sendProductDetailViewTracking(
                optionId = product.id,
                categoryId = category,
                pageCat1 = pageCat1,
                searchKeyword = searchTerm,
                searchResultNumber = searchResultCount,
                savedPath = breadcrumb,
                emcsMap = cmsTracking,
            )
        }
        s2sTrackingViewModel
            .trackProductDetail(
                productId = product.id,
                searchTerm = searchTerm,
                categoryId = category,
            )
        clearECMSTracking()
    }

    private fun updateA11yDescriptionForWishlistBtn() {
        val item: MenuItem? = optionsMenu?.findItem(R.id.menu_add_to_wishlist)
        item?.let {
            val generalDescription = getString(R.string.wishlist_icon_a11y_description)
            val statusDescription = if (isLiked) {
                getString(R.string.wishlist_icon_a11y_description_active)
            } else {
                getString(R.string.wishlist_icon_a11y_description_inactive)
            }
            // Produces text in the form "general, status", with the status depending on isLiked.
            it.contentDescription = "$generalDescription, $statusDescription"
        }
    }

    /**
     * checkLikeStatus refreshes the item found in optionsMenu, and this method then applies the
     * same icon to the item found in the toolbar's menu.
     */
    private fun updateWishlistButtonForSkuId() {
        val item = toolbar?.menu?.findItem(R.id.menu_add_to_wishlist)

        checkLikeStatus()
        item?.setIcon(if (isLiked) R.drawable.ic_wishlist_filled_24dp else R.drawable.ic_wishlist_24dp)
        item?.let { setupMenuItem(it) }
        updateA11yDescriptionForWishlistBtn()
    }

    /**
     * Called by the base class to create the layout. The binding stays valid until onDestroyView
     * clears it.
     */
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentProductDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    // check if the onClick from add2Cart layer add to cart button is used
    override fun onClick(view: View) {
        // Only the layer's cart button counts, identified by its id and by carrying the layer as
        // its tag. It closes the layer and a hosting ModalActivity, then broadcasts a request to
        // open the shopping cart.
        if (view.id == R.id.add_to_cart_layer_btn_to_cart &&
            view.tag is Add2CartLayer
        ) {
            trackingHelper.trackAdd2CartLayer("Zum_Warenkorb")
            add2CartLayer?.dismiss()
            add2CartLayer = null

            (activity as? ModalActivity)?.finish()
            // Uses the fragment's lifecycle scope, not the view's, and skips the broadcast when
            // the fragment is no longer attached to a context.
            lifecycleScope.launch {
                context?.let {
                    LocalBroadcastManager.getInstance(it).sendBroadcast(
                        Intent("OPEN_SHOPPING_CART"),
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables onCreateOptionsMenu, where the wishlist icon is first set.
        setHasOptionsMenu(true)
        // on and from the detail screen reset the global transition url
        DeviceManager.getInstance().currentTransitionUrl = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setWishlistBtn(optionsMenu?.findItem(R.id.menu_add_to_wishlist))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        arguments?.let {
            fragmentTag = it.getString(ARG_FRAGMENT_TAG)
            additionalParameter = it.getString(ARG_ADDITIONAL_PARAMETER)
            // Takes the text between "=" and "]", for example "[size=42]" gives "42". A missing
            // "=" or "]" leaves that side of the text unchanged.
            skuSizeCode = additionalParameter?.substringAfter("=")?.substringBefore("]")
            productId = it.getString(ARG_PRODUCT_ID)
            variantId = it.getString(ARG_PRODUCT_VARIANT_ID)
            path = it.getStringArrayList(ARG_PATH) ?: arrayListOf()
            isSavedPath = it.getBoolean(ARG_IS_SAVED_PATH, false)
            isPageCat1 = it.getBoolean(ARG_IS_PAGE_CAT1, false)
            searchTerm = it.getString(ARG_SEARCH_TERM)
            // getInt returns 0 when the argument is missing.
            searchResultCount = it.getInt(ARG_SEARCH_RESULT_COUNT)
            Timber.d("pds path %s", path)
            // A missing or zero color id falls back to the overlay primary color resource.
            colorId = it.getInt(ARG_COLOR_ID, R.color.overlay_primary).takeIf { color ->
                color != 0
            } ?: R.color.overlay_primary
            themeColor = it.getInt(ARG_THEME_COLOR)
            productCategoryId = it.getString(ARG_PRODUCT_CATEGORY_ID)
        }
        setActionbarStyle()
        hideBlockingProgressOverlay()
        // The listener applies the top inset of the display cutout or system bars, whichever is
        // included, to the window and toolbar. It returns CONSUMED so child views do not apply the
        // insets again.
        return (super.onCreateView(inflater, container, savedInstanceState) as? ViewGroup)?.also { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                val topInset = insets
                    .getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()).top
                Timber.d("onCreateView : apply inset: [%s]", topInset)
                setWindowInset(topInset)
                setToolbarInset()
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onDestroyView() {
        // Removes the insets listener and the layer reference before the view goes away. The
        // binding is cleared only after super, so the base class can still use it during teardown.
        view?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
        }
        add2CartLayer = null
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }

            // Both wishlist and share handlers return whether the click was handled.
            R.id.menu_add_to_wishlist -> toggleWishlistBtn()

            R.id.menu_share_item_product -> shareItem()

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the wishlist lookup when the fragment has no product identifier at all.
        if (productId != null || variantId != null) {
            checkLikeStatus()
        }
        // Tracks a product already loaded when the page resumes. The tracked flag prevents
        // duplicates.
        currentProduct?.let { trackPDS(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarInset()
        // The Compose view is set up before loading starts, so the screen shows state from the
        // first emission.
        initComposeView()

        // A variant id takes precedence over an option id. With neither, no load is requested.
        when {
            variantId != null -> productViewModel.findProductByVariantId(variantId!!)
            productId != null -> productViewModel.findProductByOptionId(
                optionId = productId!!,
                skuSizeCode = skuSizeCode,
                categoryId = productCategoryId,
            )
        }

        // All collectors are bound to the view lifecycle and restart with each new view.
        observeProductState()
        observeErrorState()
        observeNotFoundState()
        observeEvents()
        observeCartState()
    }

    companion object {
        const val TAG = "DetailFragment"
        /**
         * Bundle keys for the arguments this fragment reads in onCreateView.
         */
        const val ARG_FRAGMENT_TAG = "ARG_FRAGMENT_TAG"
        const val ARG_PRODUCT_ID = "ARG_PRODUCT_ID"
        const val ARG_PRODUCT_VARIANT_ID = "ARG_PRODUCT_VARIANT_ID"
        const val ARG_PATH = "ARG_PATH"
        const val ARG_IS_SAVED_PATH = "ARG_IS_SAVED_PATH"
        const val ARG_IS_PAGE_CAT1 = "ARG_IS_PAGE_CAT1"
        const val ARG_SEARCH_TERM = "ARG_SEARCH_TERM"
        const val ARG_SEARCH_RESULT_COUNT = "ARG_SEARCH_RESULT_COUNT"
        const val ARG_ADDITIONAL_PARAMETER = "ARG_ADDITIONAL_PARAMETER"
        const val ARG_REFERRER = "ARG_REFERRER"
        const val ARG_COLOR_ID = "ARG_COLOR_ID"
        const val ARG_THEME_COLOR = "ARG_THEME_COLOR"
        const val ARG_PRODUCT_IMAGE = "ARG_PRODUCT_IMAGE"
        const val ARG_THEME_ID = "ARG_THEME_ID"
        const val ARG_PRODUCT_CATEGORY_ID = "ARG_PRODUCT_CATEGORY_ID"
        const val MAX_AMOUNT_ADD_TO_CART = 15

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param params Arguments for bundle.
         * @return A new instance of fragment ProductDetailFragment.
         */
        fun newInstance(params: Bundle?) = ProductDetailFragment().apply {
            // A null bundle leaves every argument-derived field at its default, so onViewCreated
            // requests no product.
            arguments = params
        }
    }
}
