/*
 * Keeps the app's shopping cart in a process-wide singleton and turns the server cart into the
 * list of view models the cart screen shows. Loading goes through ObservableBuilder. Each cart
 * line's product data, and its parent product if it has one, is fetched and zipped into CartBaseVM
 * rows. The rows are published on the cartItems and initialised BehaviorSubjects. Size, amount,
 * removal, cleanup and pending-payment release each call the backend and then pass the returned or
 * reloaded cart to updateCart, so each of them ends in the same rebuild. Shared state includes
 * cartData, the productList position map that keeps row order stable across rebuilds, and the
 * "CART_ITEMS" preference list that is used to recreate a cart after a 404. createInstance must
 * run before getInstance.
 */
package de.taltenex.model.singletons

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import de.taltenex.MainApplication
import de.taltenex.R
import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.apimodel.ResponseData
import de.taltenex.model.apimodel.SKUData
import de.taltenex.model.apimodel.ShoppingCartData
import de.taltenex.model.apimodel.ShoppingCartItemData
import de.taltenex.model.apimodel.search.SearchResultData
import de.taltenex.model.backend.BaseObserver
import de.taltenex.model.backend.ObservableBuilder
import de.taltenex.model.backend.exception.CartLoadingException
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.cart.OrderStatusEnum
import de.taltenex.model.database.dao.TrackingCategoryDao
import de.taltenex.model.database.dao.TrackingDao
import de.taltenex.model.database.model.TrackingCategoryData
import de.taltenex.model.database.model.TrackingData
import de.taltenex.model.promotionCode.manager.LocalPromotionCodeManager
import de.taltenex.model.promotionCode.service.PromotionCodeService
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.CartItemMode
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.listener.CartListener
import de.taltenex.model.utils.listener.PendingPaymentListener
import de.taltenex.model.utils.listener.QuantityCheckListener
import de.taltenex.model.utils.specification.ProductStateSpecification
import de.taltenex.model.utils.timber.ProductApiProfileType
import de.taltenex.view.viewmodels.CartBaseVM
import de.taltenex.view.viewmodels.CartCardVM
import de.taltenex.view.viewmodels.CartCheckoutVM
import de.taltenex.view.viewmodels.CartProductNotAvailableVM
import de.taltenex.view.viewmodels.CartProductVM
import de.taltenex.view.viewmodels.CartShippingCostsVM
import de.taltenex.view.viewmodels.CartVoucherInfoVM
import de.taltenex.view.viewmodels.ProductBadge
import de.taltenex.view.viewmodels.ProductState
import de.taltenex.view.viewmodels.ProductVM
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * The constructor is private; createInstance passes the application context, so the singleton
 * holds no activity.
 */
class ShoppingCartManager private constructor(val context: Context) {

    /**
     * Only starts work indirectly: after boot it asks SessionManager to refresh the session,
     * otherwise it may report failure; during a running boot it just stores the listener and
     * returns.
     */
    fun checkCart(listener: CartListener?, completeWishlist: Boolean) {
        val sessionManager = SessionManager.getInstance()
        // Passing null clears the previous listener, because the let yields null.
        this.cartListener = listener?.let { WeakReference(listener) }

        when {
            // This branch wins whenever boot is complete and no boot is running, even without a
            // connection, because when takes the first matching case.
            sessionManager.bootComplete && !sessionManager.booting -> SessionManager.getInstance().refreshSession(false, completeWishlist)
            // && binds tighter than ||, so this fires for a started, non-booting session or
            // whenever checkConnection returns false.
            sessionManager.sessionStarted && !sessionManager.booting || !Utils.checkConnection(context) -> cartListener?.get()?.onCartLoadingFailed()
        }
    }

    fun setPendingPaymentListener(listener: PendingPaymentListener?) {
        this.pendingPaymentListener = listener?.let { WeakReference(listener) }
    }

    fun loadingFailed() {
        this.cartListener?.get()?.onCartLoadingFailed()
    }

    /**
     * The listener hears "clicked" before the request starts; success and failure then arrive
     * through cartReleaseObserver.
     */
    fun releasePendingPayment(){
        // Stays null when there is no cart or no order id, which is the only case that reports
        // failure synchronously here.
        var loadingDispatched: Boolean? = null
        cartData?.orderId?.let {
            pendingPaymentListener?.get()?.onCartPaymentPendingReleaseClicked()
            val modelManager = ObservableBuilder.getInstance(context)
            val addObservable = modelManager.releasePendingPayment(it)
            loadingDispatched = disposables.add(addObservable.subscribeWith(cartReleaseObserver))
        }
        if (loadingDispatched == null){
            pendingPaymentListener?.get()?.onCartPaymentPendingReleaseFailed()
        }

    }

    /**
     * A getter, so every access builds a fresh observer bound to the shared disposables.
     */
    private val cartReleaseObserver
        get() = object : BaseObserver<Result<ResponseData>>(context, disposables) {
            override fun onNext(responseDataResult: Result<ResponseData>) {
                // With the Result wrapper, response() is set whenever an HTTP response arrived,
                // whatever its status code, so any received response counts as released here.
                val response = responseDataResult.response()
                response?.let {
                    pendingPaymentListener?.get()?.onCartPaymentPendingReleaseSuccessfull()
                    // Reloads with retry=false, so an unreadable item after the release will not
                    // start another cleanupCart round.
                    loadCart(true, false)
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                pendingPaymentListener?.get()?.onCartPaymentPendingReleaseFailed()
            }
        }


    /**
     * retry defaults to true and is passed down to addCartProductVM, where it decides whether one
     * automatic cleanupCart may run.
     */
    fun loadCart(initial: Boolean, retry: Boolean = true) {
        val modelManager = ObservableBuilder.getInstance(context)
        val addObservable = modelManager.shoppingCart
        disposables.add(addObservable.subscribeWith(cartObserver(initial, retry)))
    }

    /**
     * A null Result.response() (no HTTP response) is ignored in onNext; a response with an empty
     * body reports loading failure; a body goes to updateCart.
     */
    private fun cartObserver(initial: Boolean, retry: Boolean = true) = object : BaseObserver<Result<ShoppingCartData>>(context, disposables) {
        override fun onNext(productDataResult: Result<ShoppingCartData>) {
            val response = productDataResult.response()
            response?.let {
                val body = response.body()
                if (body == null) {
                    this@ShoppingCartManager.cartListener?.get()?.onCartLoadingFailed()
                } else {
                    updateCart(body, initial, retry)
                }
            }
        }

        // Only RetrofitException is handled beyond BaseObserver's own handling; any other error
        // type calls no listener here.
        override fun onError(t: Throwable) {
            super.onError(t)
            val sessionManager = SessionManager.getInstance()

            if (t is RetrofitException) {
                when (t.code) {
                    // 404 is read as "no cart on the server": after boot it rebuilds one from the
                    // stored "CART_ITEMS" ids; during boot it reports failure.
                    404 -> {
                        when {
                            sessionManager.bootComplete && !sessionManager.booting -> createCartList()
                            else -> this@ShoppingCartManager.cartListener?.get()?.onCartLoadingFailed()
                        }
                    }
                    else -> this@ShoppingCartManager.cartListener?.get()?.onCartLoadingFailed()
                }
            }
        }
    }

    /**
     * Central rebuild. It stores the cart and sums all quantities into count; items of quantity 2
     * and 3 give 5. It then queues one product request per line that has a productId. With
     * initial=true the list is rebuilt asynchronously from shipping cost plus the zipped products.
     * Otherwise the current cartItems list is reused as it is, and only the saved ids and subjects
     * are refreshed.
     */
    private fun updateCart(cart: ShoppingCartData, initial: Boolean, retry: Boolean = true) {
        val modelManager = ObservableBuilder.getInstance(context)
        var count = 0
        cartData = cart

        // Must run before building: a pending payment returns false, which suppresses publishing
        // the list and onCartLoadingComplete, while the cart count broadcast still goes out.
        val checkCartForOrderStatus = checkCartForOrderStatus(cart)

        val itemIds = arrayListOf<String>()
        val itemIdSet = hashSetOf<String>()
        val requests = arrayListOf<Observable<*>>()

        cart.itemList?.forEach { item ->
            count += item.quantity

            item.productId?.let { sku ->
                val itemId = "$sku$countSeparator${item.quantity}"
                itemIds.add(itemId)

                // Free gifts stay out of itemIdSet, so saveItemIds does not keep them through the
                // matching step.
                if (!item.freeGift) {
                    itemIdSet.add(itemId)
                }

                // addCartProductVM later reads each emission as a Triple whose first element is
                // the product Result and whose second is the line's own SearchResultData.
                val addObservable = modelManager.getProductData(sku = sku)
                requests.add(addObservable
                        .flatMap {
                            // Search request a second time to fetch parent product if specified
                            val searchResult = it.first.response()?.body()
                            // Only the first product of the search result is checked for a parent
                            // id.
                            val child = searchResult?.productList?.firstOrNull()

                            child?.parentProductID?.let { parentProductId ->
                                modelManager.getProductData(sku = parentProductId,
                                        profileType = ProductApiProfileType.FILTERED,
                                        searchResultData = searchResult)
                            } ?: Observable.just(it)
                        })
            }
        }

        if (initial) {
            // Shipping cost is fetched first; the product zip runs inside its flatMap, so it keeps
            // the shipping Result as it.
            disposables.add(modelManager.getShippingCost(true, false)
                    .flatMap {
                        // zip emits one array holding one result per request, in request order,
                        // which is cart line order. With an empty request list it completes
                        // without emitting, which is why doOnComplete handles the empty cart.
                        Observable.zip(requests, { responses ->
                            val cartViewModels = arrayListOf<CartBaseVM>()

                            // A checkout row goes both at the top and, at 214, at the bottom, both
                            // with the same adjusted total.
                            val cartCheckoutVM = CartCheckoutVM(Utils.formatPriceString(context, this.cartData?.totalOrderPriceAdjusted), editMode, false)
                            cartViewModels.add(cartCheckoutVM)

                            // May throw CartLoadingException after starting a cleanup reload; the
                            // exception aborts this zip so no stale list is published.
                            addCartProductVM(responses, cart, retry, initial, itemIdSet, cartViewModels)

                            // Shows the promo-code card when valid local codes exist, otherwise
                            // the generic voucher info row.
                            if (LocalPromotionCodeManager(context).hasValidPromoCodes()) {
                                val title = context.getString(R.string.profile_entry_promocode_headline)
                                val copy = context.getString(R.string.profile_entry_promocode_copy)

                                val cartCardVM = CartCardVM(CART_CARD_PROMO_CODE, title = title, iconResourceId = R.drawable.coupon_64, copy = copy)
                                cartViewModels.add(cartCardVM)
                            } else {
                                val voucherInfoVM = CartVoucherInfoVM()
                                cartViewModels.add(voucherInfoVM)
                            }

                            // it here is the shipping-cost Result from the outer flatMap; a
                            // missing response or body simply omits the shipping row.
                            it.response()?.let { shipmentModes ->
                                shipmentModes.body()?.let { shipModes ->
                                    cartViewModels.add(CartShippingCostsVM(shipModes.shipModeVM))
                                }
                            }

                            val cartSummary = CartCheckoutVM(Utils.formatPriceString(context, this.cartData?.totalOrderPriceAdjusted), editMode, false)
                            cartViewModels.add(cartSummary)

                            return@zip cartViewModels
                        })
                                .doOnComplete {
                                    // The empty-cart path: stored ids are overwritten with an
                                    // empty set and an empty list is published, since the
                                    // subscriber below never gets an item.
                                    if (requests.isEmpty()) {
                                        if (checkCartForOrderStatus) {
                                            saveItemIds(arrayListOf(), hashSetOf())
                                            this.initialised.onNext(true)
                                            this.cartItems.onNext(arrayListOf())
                                        }
                                    }
                                }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (checkCartForOrderStatus) {
                            initialised.onNext(true)
                            // The zip function returns an ArrayList<CartBaseVM>, so this cast
                            // matches what was built.
                            cartItems.onNext(it as ArrayList<CartBaseVM>)
                        }

                        // Before boot completes, neither the listener nor the count broadcast
                        // fires for an initial load.
                        if (SessionManager.getInstance().bootComplete) {
                            if (checkCartForOrderStatus) {
                                cartListener?.get()?.onCartLoadingComplete(count, initial)
                            }
                            notifyCartCountChanged(count)
                        }
                    }, {
                        Timber.e(it)
                        // CartLoadingException means a cleanup and reload are already running, so
                        // no failure is reported for it.
                        if (it !is CartLoadingException) {
                            loadingFailed()
                        }
                    }))
        } else {
            // Only CartProductVM rows are passed to saveItemIds; checkout, shipping and info rows
            // are skipped.
            if (checkCartForOrderStatus) {
                val itemList: ArrayList<CartProductVM> = arrayListOf<CartProductVM>().apply {
                    for (item in cartItems.value!!) {
                        if (item is CartProductVM) {
                            add(item)
                        }
                    }
                }

                saveItemIds(list = itemList, itemIdSet = itemIdSet)

                initialised.onNext(true)
                // Re-emits the unchanged list so observers redraw with the current editMode and
                // state; the new server data is only in cartData.
                this.cartItems.onNext(cartItems.value!!)
            }
        }

        // Initial loads with products notify from the subscriber above once the asynchronous
        // rebuild finishes; an empty initial cart never reaches it, so it is notified here.
        if ((!initial || requests.isEmpty()) && SessionManager.getInstance().bootComplete) {
            if (checkCartForOrderStatus) {
                cartListener?.get()?.onCartLoadingComplete(count, initial)
            }
            notifyCartCountChanged(count)
        }
    }

    /**
     * Compares the raw orderStatus string with the enum's displayName. For a pending payment the
     * listener gets the number of cart lines, not the total quantity, and false is returned.
     */
    private fun checkCartForOrderStatus(cart: ShoppingCartData) : Boolean {
        return if (cart.orderStatus == OrderStatusEnum.PAYMENT_PENDING.displayName) {
            pendingPaymentListener?.get()?.let {
                it.onCartPaymentPending(cart.itemList?.size?:0)
            }
            false

        } else{
            true
        }

    }

    /**
     * Runs inside the zip function. For every product response it works out availability, a reason
     * text, the item mode (WISHLIST or DELETE for the cleanup button) and tracking data, then
     * builds a CartProductVM. Afterwards it deletes the tracking rows no item used and sorts the
     * rows. It saves the ids and appends the rows, with the availability warning above the
     * checkout row.
     */
    private fun addCartProductVM(modelData: Array<Any>, cart: ShoppingCartData, retry: Boolean, initial: Boolean, itemIdSet: HashSet<String>, cartViewModels: ArrayList<CartBaseVM>) {
        val modelManager = ObservableBuilder.getInstance(context)
        var availableSoon = 0
        var availableNever = 0
        var notAvailAll = 0
        var productTitle: String? = ""
        val productVMs: ArrayList<CartProductVM> = arrayListOf()
        var cleanUpCart = false
        // Loads the "cart" tracking rows synchronously; rows matched below are removed from this
        // list, so whatever remains afterwards is deleted from the database.
        val resultTrackingList = trackingDao?.get("cart")?.subscribeOn(Schedulers.io())?.blockingGet() as? ArrayList<TrackingData>
        val resultCategoryTrackingList = trackingCategoryDao?.get("cart")?.subscribeOn(Schedulers.io())?.blockingGet() as? ArrayList<TrackingCategoryData>
        // Works on a copy so each matched line can be removed, which lets two responses with the
        // same productId match two different cart lines.
        val shoppingCartItems: MutableList<ShoppingCartItemData> =
            // Create mutable list to delete requests one by one
            ArrayList(cart.itemList!!)

        modelData.forEach { data ->
            var itemMode = CartItemMode.NONE
            var skuPosition: Int
            var available = true

            // A response that is not a Triple or has no SearchResultData body produces no row and
            // is skipped.
            val modelArray = data as? Triple<*, *, *>
            val response = (modelArray?.first as? Result<*>)?.response()
            val searchResultData = response?.body() as? SearchResultData

            searchResultData?.let {
                try {
                    // Get Product (might be parent)
                    val responseProduct = searchResultData.productList!![0]
                    val product = ProductVM(context, responseProduct, null, null, false)

                    // Fetch child product with id of selected sku (might be the parent)
                    val shoppingCartItemSearchProduct = (modelArray!!.second as SearchResultData).productList!![0]
                    val finalProduct = ProductVM(context, shoppingCartItemSearchProduct, null, null, false)

                    // Matches by the child product's id; if nothing matches, shoppingCartItem is
                    // null and quantity falls back to 0.
                    val shoppingCartItem = shoppingCartItems.find {
                        it.productId == finalProduct.id
                    }

                    // Always select SKU from parent (all SKUs should be delivered)
                    skuPosition = 0
                    product.skus?.forEachIndexed { idx, sku ->
                        if (sku.skuUniqueId?.equals(shoppingCartItem?.productId) == true) skuPosition = idx
                    }

                    // Only adjustments with displayLevel "OrderItem" are shown on the row, as
                    // description and formatted amount pairs.
                    val adjustments = arrayListOf<Pair<String?, String>>()
                    shoppingCartItem?.adjustment?.let { list ->
                        list.filter { shoppingCartItemAdjustment ->
                            shoppingCartItemAdjustment.displayLevel == "OrderItem"
                        }.forEach { adjustment ->
                            adjustments.add(adjustment.description to Utils.formatPriceString(context, adjustment.amount?.toFloat()))
                        }
                    }

                    val selectedSku = product.skus?.get(skuPosition)
                    // Applies only to skus marked "Available" with stock above 0. Stock 10 with 12
                    // in the cart gives the quantity text; stock 10 with 3 in the cart gives the
                    // small-stock text because 10 < 15; stock 20 gives null.
                    var notAvailableReason: String? = if (selectedSku?.inventoryStatus == "Available") {
                        if (selectedSku != null && selectedSku.inventoryQuantity > 0) {
                            var reason = if (selectedSku.inventoryQuantity < (shoppingCartItem?.quantity ?: 0)) {
                                context.getString(R.string.wishlist_info_product_quantity_not_available)
                            } else null
                            if (reason == null && selectedSku.inventoryQuantity < 15) {
                                reason = context.getString(R.string.wishlist_info_small_stock)
                            }
                            reason
                        } else null
                    } else null

                    // State checks run only when stock gave no reason. Buyable products can still
                    // get a small-stock or store-only text, or become WISHLIST when stock is 0 or
                    // less. Non-buyable states are split into never available (DELETE) and
                    // available soon (WISHLIST).
                    if (notAvailableReason == null) {
                        if (ProductStateSpecification.isBuyable(product.state)) {
                            when (product.state) {
                                ProductState.SMALL_STOCK -> notAvailableReason = context.getString(R.string.wishlist_info_small_stock)
                                ProductState.STORE_ONLY -> notAvailableReason = context.getString(R.string.wishlist_info_store_only)
                                else -> if ((selectedSku?.inventoryQuantity ?: 0) <= 0) {
                                    available = true
                                    // productTitle keeps the last counted product, which fills
                                    // {article} in the warning headline.
                                    productTitle = product.title
                                    notAvailAll += 1
                                    // A buyable product with no stock still counts as available
                                    // soon and gets WISHLIST mode, but keeps notAvailableReason
                                    // null.
                                    availableSoon += 1
                                    itemMode = CartItemMode.WISHLIST
                                }
                            }
                        } else {
                            when (product.state) {
                                ProductState.OUT_OF_STOCK -> {
                                    available = false
                                    productTitle = product.title
                                    notAvailAll += 1
                                    availableNever += 1
                                    itemMode = CartItemMode.DELETE
                                    // Price adjustments are dropped for unavailable rows, except
                                    // in the AVAILABLE_AS case.
                                    adjustments.clear()
                                    notAvailableReason = context.getString(R.string.wishlist_info_out_of_stock)
                                }
                                ProductState.SOLD_OUT -> {
                                    available = true
                                    productTitle = product.title
                                    notAvailAll += 1
                                    availableSoon += 1
                                    itemMode = CartItemMode.WISHLIST
                                    adjustments.clear()
                                    notAvailableReason = context.getString(R.string.wishlist_info_sold_out)
                                }
                                ProductState.SOON_AVAILABLE -> {
                                    available = true
                                    productTitle = product.title
                                    notAvailAll += 1
                                    availableSoon += 1
                                    itemMode = CartItemMode.WISHLIST
                                    adjustments.clear()
                                    notAvailableReason = context.getString(R.string.wishlist_info_available_soon)
                                }
                                ProductState.AVAILABLE_AS -> {
                                    available = true
                                    productTitle = product.title
                                    notAvailAll += 1
                                    availableSoon += 1
                                    itemMode = CartItemMode.WISHLIST
                                    notAvailableReason = context.getString(R.string.wishlist_info_available_as)
                                }
                                ProductState.AVAILABLE_LATER -> {
                                    available = true
                                    productTitle = product.title
                                    notAvailAll += 1
                                    availableSoon += 1
                                    itemMode = CartItemMode.WISHLIST
                                    adjustments.clear()
                                    notAvailableReason = context.getString(R.string.wishlist_info_available_later)
                                }
                                else -> notAvailableReason = null
                            }
                        }
                    }

                    // The post-only text is used only when no other reason was set.
                    if (notAvailableReason == null && product.badgeEnums?.firstOrNull {
                                it == ProductBadge.PostOnly
                            } != null) {
                        notAvailableReason = context.getString(R.string.cart_checkout_post_only)
                    }

                    // Liked when any sku of the product is on the wishlist, not just the selected
                    // one.
                    var isProductInWishlist = false
                    product.skus?.let { skus ->
                        for (sku in skus) {
                            val skuId = sku.skuUniqueId ?: continue
                            if (WishlistManager.getInstance().checkProductInWishlist(skuId)) {
                                isProductInWishlist = true
                                break
                            }
                        }
                    }

                    // Tracking rows are keyed by the selected sku's partNumber; the path defaults
                    // to an empty string while the category defaults to null.
                    var partNumber: String? = ""
                    if (resultTrackingList != null && resultTrackingList.isNotEmpty()) {
                        val resultData = resultTrackingList.firstOrNull {
                            it.id == product.skus!![skuPosition].partNumber
                        }
                        if (resultData != null) {
                            partNumber = resultData.path
                            // Removing the match means it is not deleted as leftover below, and a
                            // second row with the same partNumber cannot take the same entry.
                            resultTrackingList.remove(resultData)
                        }
                    }

                    var categoryPartNumber: String? = null
                    if (resultCategoryTrackingList != null && resultCategoryTrackingList.isNotEmpty()) {
                        val resultData = resultCategoryTrackingList.firstOrNull {
                            it.id == product.skus!![skuPosition].partNumber
                        }
                        if (resultData != null) {
                            categoryPartNumber = resultData.category
                            resultCategoryTrackingList.remove(resultData)
                        }
                    }

                    val productViewModel = CartProductVM(
                            product.id,
                            shoppingCartItem?.createDate,
                            product.imageUrl,
                            ProductStateSpecification.isBuyable(product.state),
                            notAvailableReason,
                            product.title,
                            product.colorCode,
                            product.newPrice,
                            product.oldPrice,
                            product.getPricePerUnit(context),
                            false,
                            shoppingCartItem?.quantity ?: 0,
                            product.skus,
                            skuPosition,
                            finalProduct.skuUniqueId,
                            Utils.formatPriceString(context, shoppingCartItem?.orderItemPrice?.toFloat()),
                            null,
                            null,
                            Utils.formatPriceString(context, shoppingCartItem?.totalProductPriceAdjusted?.toFloat()),
                            adjustments,
                            editMode,
                            false,
                            available,
                            itemMode,
                            shoppingCartItem?.orderItemId,
                            product.hasSizes == true,
                            false,
                            true,
                            product,
                            partNumber,
                            categoryPartNumber
                    )

                    // Set after construction because liked is not a constructor argument.
                    productViewModel.liked = isProductInWishlist

                    productVMs.add(productViewModel)
                    // Frees the matched line so a later response for the same productId matches
                    // the next line.
                    shoppingCartItem?.let {
                        shoppingCartItems.remove(it)
                    }
                } catch (ex: Exception) {
                    val productViewModel = CartProductVM(
                            null,
                            null,
                            null,
                            false,
                            context.getString(R.string.cart_checkout_item_error),
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            1,
                            null,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            arrayListOf(),
                            false,
                            false,
                            false,
                            itemMode,
                            null,
                            false,
                            false,
                            searchProduct = null,
                            trackingPartNumber = null,
                            trackingCategory = null
                    )

                    cleanUpCart = true
                    productVMs.add(productViewModel)
                }
            }
        }

        // Remove unassigned products in tracking database (like sold products)
        resultTrackingList?.forEach {
            // Each leftover tracking row is deleted in its own Single; results are ignored and
            // errors only logged, and no disposable is kept.
            Single.fromCallable {
                trackingDao?.delete(it) ?: 0
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<Int> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onSuccess(t: Int) {}

                        override fun onError(e: Throwable) {
                            Timber.e(e)
                        }
                    })
        }

        // Remove unassigned categories in tracking database (like sold products)
        resultCategoryTrackingList?.forEach {
            Single.fromCallable {
                trackingCategoryDao?.delete(it) ?: 0
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<Int> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onSuccess(t: Int) {}

                        override fun onError(e: Throwable) {
                            Timber.e(e)
                        }
                    })
        }

        // Try to clean up cart once until clean up card is called by user
        if (cleanUpCart && retry) {
            val responseCleanUp = modelManager.cleanupCart(cart.orderId)
            disposables.add(responseCleanUp
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturnItem(Result.response(Response.success(Any())))
                    .subscribe({
                        loadCart(initial, false)
                    }, {
                        Timber.e(it)
                        loadingFailed()
                    }))

            // Aborts this rebuild; the reload started above publishes the list instead.
            throw CartLoadingException()
        }

        sortProducts(productVMs)

        saveItemIds(list = productVMs, itemIdSet = itemIdSet)

        // Marks the final row in the sorted order through lastItem.
        productVMs.last().lastItem = true

        cartViewModels.addAll(productVMs)

        // The warning is inserted at index 0, above the top checkout row.
        addNotAvailableLayer(notAvailAll, availableSoon, availableNever, productTitle, cartViewModels)
    }

    /**
     * Picks one index into three string arrays. Only available-soon items give 0 for one and 1 for
     * several. Only never-available items give 2 for one and 3 for several. A mix gives 4. For
     * example, two sold-out products and nothing out of stock give index 1.
     */
    private fun addNotAvailableLayer(notAvailAll: Int, availableSoon: Int, availableNever: Int, productTitle: String?, cartViewModels: ArrayList<CartBaseVM>) {
        if (notAvailAll > 0) {
            val index = when {
                availableSoon > 0 && availableNever == 0 -> if (availableSoon == 1) 0 else 1
                availableSoon == 0 && availableNever > 0 -> if (availableNever == 1) 2 else 3
                else -> 4
            }

            var headline = context.resources.getStringArray(R.array.cart_checkout_waring_headline)[index]

            // Only the headline has an {article} placeholder; copy and button text are used as
            // they are.
            headline = headline.replace("{article}", productTitle!!)
            val copy = context.resources.getStringArray(R.array.cart_checkout_warning_copy)[index]
            val buttonText = context.resources.getStringArray(R.array.cart_checkout_warning_button)[index]

            val notAvailableCartVM = CartProductNotAvailableVM(title = headline, info = copy, buttonText = buttonText)
            cartViewModels.add(0, notAvailableCartVM)
        }
    }

    /**
     * Writes "CART_ITEMS" as an ordered set, used to recreate the cart after a 404. Rows are
     * walked in reverse and their ids kept if present in itemIdSet. If any id was not matched, for
     * example an error row or a changed sku, every line of cartData, free gifts included, is
     * appended in reverse. For itemIdSet {A_count:1, B_count:2} with only row A, B is unmatched
     * and the result is A followed by all cart lines, with A deduplicated by the linked set.
     */
    private fun saveItemIds(list: ArrayList<CartProductVM>, itemIdSet: HashSet<String>) {
        val updatedItemIds = linkedSetOf<String>()
        val itemIdsToKeep = hashSetOf<String>()

        itemIdsToKeep.addAll(itemIdSet)

        list.reversed().forEach {
            // Uses the selected sku, so after a size change the id reflects the sku shown in the
            // row.
            val sku = it.skus?.get(it.selectedSku)
            val itemId = "${sku?.skuUniqueId}$countSeparator${it.quantity}"
            if (itemIdSet.contains(itemId)) {
                itemIdsToKeep.remove(itemId)
                updatedItemIds.add(itemId)
            }
        }

        if (itemIdsToKeep.isNotEmpty()) {
            // Add available cart items if their are some that need to be kept and they will not be fetch by parsing the available cart model data
            cartData?.itemList?.reversed()?.forEach {
                val itemId = "${it.productId}$countSeparator${it.quantity}"
                updatedItemIds.add(itemId)
            }
        }

        SharedPrefManager.saveStringListToPreferences(context, "CART_ITEMS", updatedItemIds)
    }

    /**
     * Changes existing rows in place without emitting; the stored flag is copied into rows built
     * later.
     */
    fun setEditMode(editMode: Boolean) {
        cartItems.value?.let { cartItems ->
            cartItems.forEach { item ->
                item.editMode = editMode
            }
        }
        this.editMode = editMode
    }

    /**
     * Maps skuUniqueId to display position so rows keep their place across rebuilds. It is filled
     * on the first sort, extended by addSkuId, moved by updateSize, and cleared by
     * clearCartManager.
     */
    private val productList = HashMap<String, Int>()

    /**
     * First sorts by createDate ascending, with a missing date compared as equal. If productList
     * is empty it records each row's position. Otherwise it re-sorts by recorded position, and
     * unknown skus get list.size, which puts them at the end. Collections.sort is stable, so ties
     * keep their date order. The list is reversed at the end. Example: positions {A:0, B:1} and
     * rows [B, C, A] become [A, B, C], then [C, B, A].
     */
    private fun sortProducts(list: ArrayList<CartProductVM>) {
        Collections.sort(list) { m1, m2 ->
            val date1 = m1.createDate
            val date2 = m2.createDate

            if (date1 != null && date2 != null) date1.compareTo(date2) else 0
        }

        if (productList.isEmpty()) {
            list.forEachIndexed { index, product ->
                product.skus?.let { skus ->
                    productList[skus[product.selectedSku].skuUniqueId!!] = index
                }
            }
        } else {
            Collections.sort(list) { m1, m2 ->
                if (m1.skus != null && m2.skus != null) {
                    val m1Index = productList[m1.skus!![m1.selectedSku].skuUniqueId ?: ""] ?: list.size
                    val m2Index = productList[m2.skus!![m2.selectedSku].skuUniqueId ?: ""] ?: list.size

                    return@sort m1Index - m2Index
                } else {
                    return@sort 0
                }
            }

            // Drops recorded skus that no longer appear in the cart, so the positions of removed
            // items do not stay in the map.
            val it = productList.keys.iterator()
            while (it.hasNext()) {
                val current = it.next()
                var found = false
                for (product in list) {
                    if (product.skus != null && product.skus!![product.selectedSku].skuUniqueId == current) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    it.remove()
                }
            }
        }

        // Reversing puts the highest position first, so an sku added last through addSkuId shows
        // at the top.
        list.reverse()
    }

    /**
     * inCreateCart is set in the observer's onStart and blocks overlapping creations. A cart is
     * only created from stored ids when the user has no credentials; otherwise the listener hears
     * onCartEmpty.
     */
    private fun createCartList() {
        if (!inCreateCart) {
            val modelManager = ObservableBuilder.getInstance(context)
            val cartItems = SharedPrefManager.getStringListFromPreferences(context, "CART_ITEMS", HashSet())

            if (cartItems != null && cartItems.size > 0 && !SessionManager.getInstance().hasCredentials()) {
                // The stored "sku_count:qty" strings are sent together with the same separator
                // that built them.
                val addObservable = modelManager.createShoppingCart(sku = ArrayList(cartItems),
                        separator = countSeparator,
                        deleteEmptyCredentials = true)
                disposables.add(addObservable.subscribeWith(createCartListObserver(true)))
            } else {
                cartListener?.get()?.onCartEmpty()
            }
        }
    }

    /**
     * onNext and onError both reset inCreateCart and clear the stored ids. On success the stored
     * promotion code is applied to the new order and checkCart runs again, this time against the
     * created cart.
     */
    private fun createCartListObserver(completeWishlist: Boolean) = object : BaseObserver<Result<ShoppingCartData>>(context, disposables) {
        override fun onNext(productDataResult: Result<ShoppingCartData>) {
            inCreateCart = false

            val response = productDataResult.response()
            response?.let {
                val responseData: ShoppingCartData? = response.body()
                // A null response or body only resets inCreateCart; the stored ids stay and no
                // listener is called.
                responseData?.let {
                    PromotionCodeService(context).loadCodeFromPrefAndStoreToCart(it.orderId)
                    SharedPrefManager.saveStringListToPreferences(context, "CART_ITEMS", null)
                    checkCart(cartListener?.get(), completeWishlist)
                }
            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)

            inCreateCart = false

            SharedPrefManager.saveStringListToPreferences(context, "CART_ITEMS", null)
            cartListener?.get()?.onCartLoadingFailed()
        }

        override fun onStart() {
            super.onStart()
            inCreateCart = true
        }
    }

    /**
     * Does nothing unless all three ids are given. Before the request, the old sku's recorded
     * position moves to the new sku, so the row keeps its place after the rebuild. On success the
     * "cart" tracking and category entries move from the old partNumber to the new one, then the
     * returned cart is rebuilt.
     */
    fun updateSize(itemId: String?, quantity: Int, oldProductId: String?, newProductId: String?, skus: List<SKUData>?) {
        val modelManager = ObservableBuilder.getInstance(context)

        if (itemId != null && oldProductId != null && newProductId != null) {
            productList[oldProductId]?.let {
                productList[newProductId] = it
                productList.remove(oldProductId)
            }
            disposables.add(modelManager.updateItemSizeOnCard(productId = itemId, quantity = quantity.toString(), oldProductId = oldProductId, newProductId = newProductId).subscribe({
                // Move tracking entry from old product id to new one
                val partNumber: String = skus?.firstOrNull { it.skuUniqueId == oldProductId }?.partNumber
                        ?: ""
                val resultTrackingData = trackingDao?.get("cart", partNumber)?.subscribeOn(Schedulers.io())?.blockingGet()
                resultTrackingData?.let { trackingData ->
                    val newPartNumber = skus?.firstOrNull { it.skuUniqueId == newProductId }?.partNumber ?: ""
                    // The stored path is a "/"-joined string; it is split back into segments
                    // because saveData takes a list.
                    val path = trackingData.path?.split("/")
                    val list = arrayListOf<String>()
                    list.addAll(path ?: listOf())

                    trackingManager?.saveData("cart", newPartNumber, list)
                    trackingManager?.removeData("cart", partNumber)
                }

                // Move tracking category entry from old product id to new one
                val resultCategoryTrackingData = trackingCategoryDao?.get("cart", partNumber)?.subscribeOn(Schedulers.io())?.blockingGet()
                resultCategoryTrackingData?.let { trackingCategoryData ->
                    val newPartNumber = skus?.firstOrNull { it.skuUniqueId == newProductId }?.partNumber ?: ""
                    trackingManager?.saveCategoryData("cart", newPartNumber, trackingCategoryData.category)
                    trackingManager?.removeCategoryData("cart", partNumber)
                }

                it.response()?.let { response ->
                    response.body()?.let { responseData ->
                        updateCart(responseData, true)
                    }
                }
            }, {
                Timber.e(it)
                cartListener?.get()?.onCartLoadingFailed()
            }))
        }
    }

    /**
     * Does nothing when itemId or quantity is null. On success the returned cart is rebuilt, and
     * onSuccess is called even when the body is empty. On failure the callback gets the HTTP code,
     * or null for other errors.
     */
    fun updateAmount(itemId: String?, quantity: String?, callback: ResultCallback? = null) {
        val modelManager = ObservableBuilder.getInstance(context)

        if (itemId != null && quantity != null) {
            disposables.add(modelManager.updateItemAmountOnCard(orderItemId = itemId, quantity = quantity).subscribe({
                it.response()?.let { response ->
                    response.body()?.let { data ->
                        updateCart(data, true)
                    }
                }

                callback?.onSuccess()
            }, {
                Timber.e(it)
                val exception = it as? RetrofitException
                callback?.onFailure(exception?.code)

                // Set items again
                this.cartItems.onNext(cartItems.value!!)
            }))
        }
    }

    /**
     * Null ids are skipped. Each removal error is logged and turned into a plain value, so one
     * failure does not cancel the others. After all removals finish, the cart is fetched once and
     * rebuilt. If every id is null, zip has no sources and completes without emitting, so no fetch
     * follows.
     */
    fun removeItems(itemIds: List<String?>) {
        val modelManager = ObservableBuilder.getInstance(context)
        val myRequests = arrayListOf<Observable<*>>()

        itemIds.forEach {
            if (it == null) {
                return@forEach
            }

            val observable: Observable<*> = modelManager.removeFromCart(orderItemId = it)
                    .map<Any> { result -> result }
                    .onErrorReturn { error ->
                        Timber.e(error)
                        Any()
                    }
            myRequests.add(observable)
        }

        Timber.d("removeItems requests [%s]", myRequests)

        disposables.add(Observable.zip(myRequests) { Any() } // Catch any result
                .onErrorReturn {
                    Timber.e(it)
                    Any()
                }
                .flatMap { modelManager.shoppingCart }
                .subscribe({
                    it?.response()?.let { response ->
                        response.body()?.let { data ->
                            updateCart(data, true)
                        }
                    }
                }, {
                    Timber.e(it)
                    cartListener?.get()?.onCartLoadingFailed()
                }))
    }

    /**
     * A new sku gets the next free position, which puts it at the top after sortProducts reverses
     * the list; known skus keep their position.
     */
    fun addSkuId(itemId: String?) {
        itemId?.let {
            if (!productList.containsKey(itemId)) {
                productList[itemId] = productList.size
            }
        }
    }

    /**
     * Builds one request per current row: WISHLIST rows are added to the wishlist and then removed
     * from the cart, DELETE rows are only removed, and other modes are skipped. Whether the zip
     * succeeds or fails, wishlist and cart are reloaded; failure also calls onFailure(0).
     */
    fun cleanup(callback: ResultCallback?) {
        val modelManager = ObservableBuilder.getInstance(context)
        val myRequests = arrayListOf<Observable<*>>()

        // Check for products to put to wishlist and delete from cart
        cartItems.value?.let { list ->
            list.forEach {
                if (it is CartProductVM) {
                    when (it.mode) {
                        CartItemMode.WISHLIST -> {
                            it.orderItemId?.let { itemId ->
                                it.skus?.let { skus ->
                                    val sku = skus[it.selectedSku]
                                    // Skips this row when the selected sku is null.
                                    sku ?: return@forEach

                                    WishlistManager.getInstance().wishlistId?.let { wishlistId ->
                                        sku.skuUniqueId?.let { skuId ->
                                            val observable: Observable<*> = modelManager.addToWishlist(wishlistId = wishlistId, skuId = skuId)
                                                    .doOnSubscribe {
                                                        // Tracking is written when the wishlist request is
                                                        // subscribed, before its result is known.
                                                        trackCleanUpCart(skuId, sku)
                                                    }
                                                    .flatMap { modelManager.removeFromCart(orderItemId = itemId) }
                                            myRequests.add(observable)
                                        }
                                    }
                                }
                            }
                        }
                        CartItemMode.DELETE -> {
                            it.orderItemId?.let { itemId ->
                                val observable: Observable<*> = modelManager.removeFromCart(orderItemId = itemId)
                                myRequests.add(observable)
                            }
                        }
                        else -> {
                            Timber.d("${it.id} need no cleanup")
                        }
                    }
                }
            }
        }

        // Any failing request ends the zip with an error and runs the failure branch, which
        // reloads too.
        disposables.add(Observable.zip(myRequests) { Any() } // Catch any result
                .subscribe({
                    // Load wishlist and cart again
                    WishlistManager.getInstance().loadWishlist(true)
                    loadCart(true)
                }, {
                    Timber.e(it)
                    callback?.onFailure(0)

                    // Load wishlist and cart again, even if clean up was not successful
                    WishlistManager.getInstance().loadWishlist(true)
                    loadCart(true)
                }))
    }

    /**
     * Wishlist tracking is keyed by skuUniqueId, while cart tracking is looked up by partNumber;
     * the category is copied across only when the cart has one.
     */
    private fun trackCleanUpCart(skuUniqueId: String, sku: SKUData) {
        val category = arrayListOf("Warenkorb", "Aufräumen")
        trackingManager?.saveData("wishlist", skuUniqueId, category)

        // Copy the tracking category of the cart entry to the wishlist entry
        sku.partNumber?.let { partNumber ->
            trackingManager?.getCategory("cart", partNumber)?.let {
                trackingManager?.saveCategoryData("wishlist", skuUniqueId, it)
            }
        }
    }

    /**
     * Resets listener, order positions and the subjects, but keeps cartData and the stored ids.
     */
    fun clearCartManager() {
        cartListener = null
        productList.clear()
        initialised.onNext(false)
        cartItems.onNext(arrayListOf())
    }

    /**
     * Also forgets the server cart and the stored ids, and broadcasts a count of 0.
     */
    fun clearShoppingCart() {
        clearCartManager()
        cartData = null
        SharedPrefManager.saveStringListToPreferences(context, "CART_ITEMS", null)
        notifyCartCountChanged(0)
    }

    val orderId: String?
        get() {
            return cartData?.orderId
        }

    /**
     * Checks if the user wants to add more than the inventory allows
     * or more than the maximum quantity per product in the cart
     */
    fun checkQuantityBeforeAdd(productData: ProductData?, quantity: Int?, skuId: String, listener: QuantityCheckListener): Int{

        // Returns how many units may be added, with each sku capped at 15 in the cart. Stock 5,
        // nothing in the cart, 8 requested: lower-stock warning, 5 added. Stock 15 capped, 10 in
        // the cart, 8 requested: 5 remain, the 15 maximum is passed, 5 added. Stock 3 with 3 in
        // the cart: 0 added. An unknown sku gives stock 0, and with nothing in the cart the
        // request is returned unchanged.
        val amountTryAdding = quantity ?: 0
        var newAmountToAdd = amountTryAdding

        // Check if inventory limit is considered.
        val availableQty = getAvailableQuantity(productData, skuId)
        //Check current cart state for corresponding product
        val alreadyInCart = getQuantityInCartBySku(skuId)

        Timber.d("checkQuantityBeforeAdd amountTryAdding: [%s] ,availableQuantity: [%s] , alreadyInCart: [%s]", amountTryAdding, availableQty, alreadyInCart)


        // Can be negative when the cart already holds more than the capped stock.
        val remainingCartAmount = Math.min(availableQty, 15) - alreadyInCart

        // True when the requested amount would take the cart above 15 units.
        val maxQtyReachedOnce = alreadyInCart + amountTryAdding > 15


        val warningString: String

        // The range 1..(amountTryAdding-1) means there is some stock but less than requested.
        if (availableQty in 1..(amountTryAdding-1) && remainingCartAmount > 0){

            newAmountToAdd = Math.min(availableQty, remainingCartAmount)
            warningString = context.getString(R.string.add_to_cart_quantity_lower_than_needed,
                    availableQty, amountTryAdding)

        } else if (amountTryAdding > remainingCartAmount && maxQtyReachedOnce) {

            newAmountToAdd = Math.min(availableQty, remainingCartAmount)

            warningString = context.getString(R.string.add_to_cart_quantity_max, 15)

        } else if (alreadyInCart > 0 && availableQty <= alreadyInCart) {
            newAmountToAdd = 0
            warningString = context.getString(R.string.add_to_cart_quantity_low_already_in_cart, alreadyInCart)
        } else {
            warningString = ""
        }


        // The listener is only called when a branch produced a warning.
        if (!TextUtils.isEmpty(warningString)) listener.onWarning(warningString)

        Timber.d("checkQuantityBeforeAdd newAmountToAdd: [%s]", newAmountToAdd)

        return newAmountToAdd
    }

    /**
     * Check quantity available
     */
    private fun getAvailableQuantity(product: ProductData?, sku: String): Int {
        // Takes the first sku with a matching id and caps its stock at 15, so 40 in stock gives
        // 15; a missing product, empty skus or no match gives 0.
        val skus = product?.skus
        if (skus != null && skus.size > 0) {
            val size = skus.size
            for (i in 0 until size) {
                val skuUniqueId = skus[i].skuUniqueId ?: ""
                if (skuUniqueId == sku) {
                    val inventoryQuantity = skus[i].inventoryQuantity
                    return Math.min(inventoryQuantity, 15)
                }
            }
        }

        return 0
    }

    /**
     * Find the quantity of the given sku in the cart
     */
    private fun getQuantityInCartBySku(skuId: String): Int {
        // Reads cartData, so it reflects the last loaded cart; it returns the first matching
        // line's quantity and does not sum duplicate lines.
        var result = 0
        val itemList = cartData?.itemList
        if (itemList != null && itemList.isNotEmpty()) {
            val size = itemList.size
            for (i in 0 until size) {
                val productId = itemList[i].productId
                if (productId == skuId) {
                    val quantity = itemList[i].quantity
                    result = quantity
                    return result
                }
            }
        }
        return result
    }

    /**
     * An abstract class rather than an interface, so callers implement both methods in an object
     * expression.
     */
    abstract class ResultCallback {
        abstract fun onSuccess()
        abstract fun onFailure(code: Int?)
    }

    /**
     * Sent as a local broadcast, so only receivers in this app that registered for this action
     * string get the new count.
     */
    fun notifyCartCountChanged(count: Int) {
        val intent = Intent("NOTIFICATION_CART_CHANGED")
        intent.putExtra("NOTIFICATION_CART_EXTRA_COUNT", count)

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * The last cart received from the server; it supplies orderId, the in-cart quantities and the
     * fallback ids in saveItemIds.
     */
    var cartData: ShoppingCartData? = null
    /**
     * A BehaviorSubject replays the latest list to each new subscriber; it starts out as an empty
     * list.
     */
    val cartItems: BehaviorSubject<ArrayList<CartBaseVM>> = BehaviorSubject.createDefault(arrayListOf())
    /**
     * Becomes true once a list has been published; clearCartManager sets it back to false.
     */
    val initialised: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    var inCheckout = false
    /**
     * Set by createCartListObserver from onStart until its result arrives, so createCartList
     * starts no second creation in between.
     */
    var inCreateCart = false
    private var editMode = false
    /**
     * Held weakly so a closed screen can be collected; every call goes through get()?. and is
     * skipped once the listener is gone.
     */
    private var cartListener: WeakReference<CartListener>? = null
    private var pendingPaymentListener: WeakReference<PendingPaymentListener>? = null
    /**
     * Shared with every BaseObserver created here, so all cart requests share one subscription
     * container.
     */
    private val disposables = CompositeDisposable()
    private val trackingManager: TrackingManager? by lazy { TrackingManager.getInstance(context) }
    /**
     * Resolved on first use; stays null when the application object is not MainApplication, and
     * every use is null-safe.
     */
    private val trackingDao: TrackingDao? by lazy { (context.applicationContext as? MainApplication)?.database?.tracking() }
    private val trackingCategoryDao: TrackingCategoryDao? by lazy { (context.applicationContext as? MainApplication)?.database?.trackingCategory() }

    companion object {
        private var sInstance: ShoppingCartManager? = null

        /**
         * Stores the application context and ignores later calls once an instance exists.
         */
        internal fun createInstance(context: Context) {
            if (sInstance == null) {
                sInstance = ShoppingCartManager(context.applicationContext)
            }
        }

        /**
         * Identifier of the promo-code card that updateCart adds to the list.
         */
        const val CART_CARD_PROMO_CODE = "CART_CARD_PROMO_CODE"

        @Synchronized
        fun getInstance(): ShoppingCartManager {
            // Requires createInstance to have run first; otherwise the !! throws.
            return sInstance!!
        }
    }


    /**
     * Joins sku and quantity in item ids, such as "A1_count:2", that are stored in "CART_ITEMS"
     * and sent to createShoppingCart, so the writer and the reader must use the same value.
     */
    private val countSeparator = "_count:"
}
