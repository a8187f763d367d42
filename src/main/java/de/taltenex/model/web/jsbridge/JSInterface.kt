/*
 * Exposes a set of JavaScript-callable entry points to a WebView page and turns each call into
 * native app actions such as local broadcasts, session updates, activity launches and tracking
 * calls. Most handlers parse the JSON string argument into a BridgeData with Gson, act on a few of
 * its fields, then notify an optional WebListener or BridgeListener. Both listeners are attached
 * by the host through the setters at the bottom, and every callback is skipped while its listener
 * is unset. The pageview handler reads a "dataLayer" object, enriches it with stored cart product
 * paths and categories from two DAOs, strips some keys, and forwards the rest as tracking data.
 */
package de.taltenex.model.web.jsbridge

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException

import de.taltenex.MainApplication
import de.taltenex.R
import de.taltenex.activities.CheckoutAuthActivity
import de.taltenex.activities.WebviewActivity
import de.taltenex.model.apimodel.BridgeData
import de.taltenex.model.apimodel.tracking.TrackingElementData
import de.taltenex.model.database.dao.TrackingCategoryDao
import de.taltenex.model.database.dao.TrackingDao
import de.taltenex.model.singletons.AppRateManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.singletons.ShoppingCartManager
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.listener.WebListener

import io.reactivex.schedulers.Schedulers

import java.util.EventListener

import timber.log.Timber

/**
 * Holds the context used for broadcasts, preferences, resources and activity launches, so it must
 * be able to start activities with the animation options passed here.
 */
class JSInterface(private val mContext: Context) {
    /**
     * Both listeners are nullable; every callback goes through a safe call and becomes a no-op
     * until a setter has run.
     */
    private var mBridgeListener: BridgeListener? = null
    private var mWebListener: WebListener? = null

    /**
     * Created lazily and shared by all handlers that decode BridgeData.
     */
    private val mGson: Gson by lazy { GsonBuilder().create() }

    private val trackingHelper: TrackingHelper by lazy {
        TrackingHelper(TrackingManager.getInstance(mContext))
    }

    /**
     * Resolves to null when the application context is not a MainApplication or its database is
     * null, in which case addTrackingExtra skips the order category path step.
     */
    private val trackingDao: TrackingDao? by lazy {
        (mContext.applicationContext as? MainApplication)?.database?.tracking()

    }

    private val trackingCategoryDao: TrackingCategoryDao? by lazy {
        (mContext.applicationContext as? MainApplication)?.database?.trackingCategory()
    }

    /**
     * Ignores the payload apart from logging and reports the bridge as connected.
     */
    @JavascriptInterface
    fun init(params: String) {
        Timber.v("init params: %s", params)
        mBridgeListener?.onBridgeReady(true)
    }

    /**
     * A payload whose tceData decodes to null still reaches the tracking helper, with a null
     * category and name.
     */
    @JavascriptInterface
    fun elementTracking(params: String) {
        Timber.v("elementTracking params: %s", params)
        val bridgeData: BridgeData = mGson.fromJson(params, BridgeData::class.java)
        val trackingElementData: TrackingElementData? =
            mGson.fromJson(bridgeData.tceData, TrackingElementData::class.java)
        trackingHelper.trackBridgeCallElementTracking(
            trackingElementData?.category,
            trackingElementData?.name
        )
    }

    /**
     * Broadcasts the new cart count before reloading the cart, so observers of the broadcast see
     * the count sent by the page, not the reloaded one.
     */
    @JavascriptInterface
    fun shoppingcart(params: String) {
        Timber.v("shoppingcart params: %s", params)

        val bridgeData: BridgeData = mGson.fromJson(params, BridgeData::class.java)
        val bcnIntent = Intent("NOTIFICATION_CART_CHANGED")
        bcnIntent.putExtra("NOTIFICATION_CART_EXTRA_COUNT", bridgeData.count)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bcnIntent)
        ShoppingCartManager.getInstance().loadCart(true)

        // A count of 0 ends in the empty-checkout callback; any other count only asks the rate
        // manager whether to show its overlay.
        if (bridgeData.count == 0) {
            mWebListener?.onCheckoutEmpty()
        } else {
            AppRateManager.getInstance().checkForAppRateOverlay()
        }
    }

    /**
     * Sends a fixed count of 0 without parsing the payload, and reloads the cart with false where
     * the shoppingcart handler passes true.
     */
    @JavascriptInterface
    fun emptyCartViewLoaded(params: String) {
        Timber.v("emptyCartViewLoaded params: %s", params)
        val bcnIntent = Intent("NOTIFICATION_CART_CHANGED")
        bcnIntent.putExtra("NOTIFICATION_CART_EXTRA_COUNT", 0)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bcnIntent)
        ShoppingCartManager.getInstance().loadCart(false)
        mWebListener?.onCheckoutEmpty()
    }

    /**
     * Only broadcasts the wishlist count; unlike the cart handler it reloads nothing.
     */
    @JavascriptInterface
    fun wishlist(params: String) {
        Timber.v("wishlist")

        val bridgeData: BridgeData = mGson.fromJson(params, BridgeData::class.java)
        val bwlIntent = Intent("NOTIFICATION_WISHLIST_CHANGED")
        bwlIntent.putExtra("NOTIFICATION_WISHLIST_EXTRA_COUNT", bridgeData.count)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(bwlIntent)
    }

    @JavascriptInterface
    fun startAuthentication(params: String) {
        Timber.v("startAuthentication")
        // Outside checkout this notifies the bridge listener and opens the checkout auth screen
        // sliding up. Inside checkout it only asks the web listener to reload the page.
        if (!ShoppingCartManager.getInstance().inCheckout) {
            mBridgeListener?.onStartAuthenticate()
            var intent = Intent(mContext, CheckoutAuthActivity::class.java)
            intent.putExtra("ARG_AUTHENTICATION_TARGET", CheckoutAuthActivity.TARGET_CHECKOUT)
            mContext.startActivity(
                intent, ActivityOptions.makeCustomAnimation(
                    mContext, R.anim.anim_slide_up,
                    R.anim.anim_stay
                ).toBundle()
            )
        } else {
            mWebListener?.onReloadUrl()
        }
    }

    @JavascriptInterface
    fun checkoutSuccess(params: String) {
        Timber.v("checkoutSuccess")
        val bridgeData: BridgeData? = mGson.fromJson(params, BridgeData::class.java)
        // A null parse result or a missing bingo value both report false.
        mWebListener?.onCheckoutFinished(bridgeData?.bingo ?: false)
    }


    /**
     * Does nothing when the payload has no productId.
     */
    @JavascriptInterface
    fun callPDS(params: String) {
        Timber.v("callPDS")

        val bridgeData: BridgeData = mGson.fromJson(params, BridgeData::class.java)
        bridgeData.productId?.let { id ->
            mWebListener?.onProductDetailCalled(id)
        }
    }

    /**
     * Credentials are saved only when both user and pass are present and non-empty; otherwise the
     * call has no effect beyond logging.
     */
    @JavascriptInterface
    fun guestRegistered(params: String) {
        Timber.v("guestRegistered")
        val bridgeData: BridgeData = mGson.fromJson(params, BridgeData::class.java)
        bridgeData.user?.let { user ->
            if (user.isNotEmpty()) {
                bridgeData.pass?.let { pass ->
                    if (pass.isNotEmpty()) {
                        val sessionManager = SessionManager.getInstance()
                        sessionManager.saveUserData(user, pass)
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun newUserRegistered(params: String) {
        Timber.v("newUserRegistered")
        val bridgeData: BridgeData = mGson.fromJson(params, BridgeData::class.java)
        val sessionManager = SessionManager.getInstance()
        bridgeData.user?.let { user ->
            if (user.isNotEmpty()) {
                bridgeData.pass?.let { pass ->
                    if (pass.isNotEmpty()) {
                        sessionManager.saveUserData(user, pass)
                        // Boot completion is reset only together with saved credentials, while the
                        // two flags below and the overlay close happen for every call.
                        sessionManager.setBootComplete(false)
                    }
                }
            }
        }
        sessionManager.setProfileRegistered(true)
        sessionManager.setNewCustomer(true)
        mWebListener?.closeOverlay()
    }

    @JavascriptInterface
    fun registrationComplete(params: String) {
        Timber.v("registrationComplete")
        mWebListener?.onRegistrationComplete()
    }

    /**
     * Email and password are saved independently, so a payload with only one non-empty field
     * updates just that one.
     */
    @JavascriptInterface
    fun personDataChanged(params: String) {
        Timber.v("personDataChanged")
        val bridgeData: BridgeData = mGson.fromJson(params, BridgeData::class.java)

        bridgeData.user?.let { user ->
            if (user.isNotEmpty()) {
                SessionManager.getInstance().saveUserEmail(user)
            }
        }
        bridgeData.pass?.let { pass ->
            if (pass.isNotEmpty()) {
                SessionManager.getInstance().saveUserPassword(pass)
            }
        }
        SessionManager.getInstance().setProfileDataUpdated(true)

        mWebListener?.closeOverlay()
    }

    @JavascriptInterface
    fun billingAddressChanged(params: String) {
        Timber.v("billingAddressChanged: %s", params)
        // The update flag is set before parsing, so it stays set even if decoding the payload
        // throws.
        SessionManager.getInstance().setProfileDataUpdated(true)
        val bridgeData: BridgeData = mGson.fromJson(params, BridgeData::class.java)
        bridgeData.firstName?.let { firstName ->
            if (firstName.isNotEmpty()) {
                // Does nothing when the session has no person object.
                SessionManager.getInstance().person?.firstName = bridgeData.firstName
            }
        }
        bridgeData.lastName?.let { lastName ->
            if (lastName.isNotEmpty()) {
                SessionManager.getInstance().person?.lastName = bridgeData.lastName
            }
        }
        mWebListener?.closeOverlay()
    }

    /**
     * This handler and the payment one ignore the payload and only flag the profile as updated
     * before closing the overlay.
     */
    @JavascriptInterface
    fun shippingAddressChanged(params: String) {
        Timber.v("shippingAddressChanged")
        SessionManager.getInstance().setProfileDataUpdated(true)
        mWebListener?.closeOverlay()
    }

    @JavascriptInterface
    fun paymentMethodUpdated(params: String) {
        Timber.v("paymentMethodUpdated")
        SessionManager.getInstance().setProfileDataUpdated(true)
        mWebListener?.closeOverlay()
    }

    /**
     * This and the next two handlers each set one newsletter flag to true and close the overlay;
     * none of them clears the flag they do not own.
     */
    @JavascriptInterface
    fun newsletterDataChange(params: String) {
        Timber.v("newsletterDataChange")
        SessionManager.getInstance().setNewsletterDataChanged(true)
        mWebListener?.closeOverlay()
    }

    @JavascriptInterface
    fun newsletterRegister(params: String) {
        Timber.v("newsletterRegister")
        SessionManager.getInstance().setNewsletterRegistered(true)
        mWebListener?.closeOverlay()
    }

    @JavascriptInterface
    fun newsletterUnsubscribe(params: String) {
        Timber.v("newsletterUnsubscribe")
        SessionManager.getInstance().setNewsletterUnRegistered(true)
        mWebListener?.closeOverlay()
    }

    /**
     * Opens the legal terms page in WebviewActivity, with the URL chosen by the stored store ID.
     */
    @JavascriptInterface
    fun agbLink(params: String) {
        Timber.v("agbLink")
        val storeID: String? =
            SharedPrefManager.getStringFromPreferencesById(mContext, "STORE_ID", "10151")
        // Only the exact default store ID selects the first URL. Any other stored value, including
        // null, selects the second.
        val agbUrl: String = if (storeID == "10151")
            "https://www.shop-de.example/agb"
        else
            "https://www.shop-at.example/agb"
        val i = Intent(mContext, WebviewActivity::class.java)
        i.putExtra(
            "ARG_TITLE",
            mContext.resources.getString(R.string.profile_legal_terms)
        )
        i.putExtra("ARG_ID", "agb")
        i.putExtra("ARG_URL", agbUrl)
        mContext.startActivity(
            i,
            ActivityOptions.makeCustomAnimation(
                mContext, R.anim.anim_slide_up,
                R.anim.anim_stay
            ).toBundle()
        )
    }

    /**
     * Same flow as agbLink, with the revocation title, the "retoure" ID and its own pair of URLs.
     */
    @JavascriptInterface
    fun retoureLink(params: String) {
        Timber.v("retoureLink")
        val storeID: String? =
            SharedPrefManager.getStringFromPreferencesById(mContext, "STORE_ID", "10151")
        val retoureUrl: String = if (storeID == "10151")
            "https://www.shop-de.example/widerrufsrecht"
        else
            "https://www.shop-at.example/widerrufsrecht"
        val i = Intent(mContext, WebviewActivity::class.java)
        i.putExtra(
            "ARG_TITLE",
            mContext.resources.getString(R.string.profile_legal_revocation)
        )
        i.putExtra("ARG_ID", "retoure")
        i.putExtra("ARG_URL", retoureUrl)
        mContext.startActivity(
            i,
            ActivityOptions.makeCustomAnimation(
                mContext, R.anim.anim_slide_up,
                R.anim.anim_stay
            ).toBundle()
        )
    }

    /**
     * Only logs; the payload is not read.
     */
    @JavascriptInterface
    fun customerCardAdded(params: String) {
        Timber.v("customerCardAdded")
    }

    /**
     * Opens any URL the page sends, titled with details or an empty string. A payload without url
     * does nothing.
     */
    @JavascriptInterface
    fun openUrl(params: String) {
        Timber.v("openUrl : %s", params)
        val bridgeData: BridgeData = mGson.fromJson(params, BridgeData::class.java)
        bridgeData.url?.let { url ->
            val i = Intent(mContext, WebviewActivity::class.java)
            i.putExtra("ARG_TITLE", bridgeData.details ?: "")
            i.putExtra("ARG_ID", "")
            i.putExtra("ARG_URL", url)
            mContext.startActivity(
                i,
                ActivityOptions.makeCustomAnimation(
                    mContext, R.anim.anim_slide_up,
                    R.anim.anim_stay
                ).toBundle()
            )

            // The viewer opens for every URL; only order detail URLs also send a page view, with a
            // fixed profile/order path.
            if (url.contains("OrderDetail?")) {
                TrackingManager.getInstance(mContext)?.let { trackingManager ->
                    val data: HashMap<String?, String?> = HashMap()
                    val trackingStringPath: ArrayList<String> =
                        arrayListOf("Profil", "Bestellübersicht", "Bestelldetails")

                    data["env_template"] = "Profil"
                    trackingManager.trackPageCatFromPath(data, trackingStringPath)
                    trackingManager.trackDefaultPageCategoryPath(data, trackingStringPath)
                    // These page keys are written after both path calls, so they win if those
                    // calls filled the same keys.
                    data["page_name"] = "Profil_Bestelldetails"
                    data["page_cat_id"] = "Profil_Bestelldetails"
                    data["econda_page_cat_id"] = "Profil_Bestelldetails"

                    trackingManager.sendViewData(data)
                }
            }
        }
    }

    /**
     * Same flow as agbLink, with the privacy title and URLs.
     */
    @JavascriptInterface
    fun privacyLink(params: String) {
        Timber.v("privacyLink")
        val storeID: String? =
            SharedPrefManager.getStringFromPreferencesById(mContext, "STORE_ID", "10151")
        val privacyUrl: String = if (storeID == "10151")
            "https://images.shop.example/app/datenschutz-app-de.html"
        else
            "https://images.shop.example/app/datenschutz-app-at.html"
        val i = Intent(mContext, WebviewActivity::class.java)
        i.putExtra(
            "ARG_TITLE",
            mContext.resources.getString(R.string.profile_legal_privacy)
        )
        i.putExtra("ARG_ID", "privacy")
        i.putExtra("ARG_URL", privacyUrl)
        mContext.startActivity(
            i,
            ActivityOptions.makeCustomAnimation(
                mContext, R.anim.anim_slide_up,
                R.anim.anim_stay
            ).toBundle()
        )
    }

    /**
     * Ignores the payload and only closes the overlay.
     */
    @JavascriptInterface
    fun employeeDeleted(params: String) {
        Timber.v("employeeDeleted")
        mWebListener?.closeOverlay()
    }

    /**
     * Converts the page's dataLayer object into a flat string map and sends it as a view event.
     */
    @JavascriptInterface
    fun pageview(params: String) {
        Timber.v("pageview")

        // The outer finally makes onPageView run on every call. Only JsonSyntaxException is logged
        // here; other failures, such as a missing dataLayer key, still propagate after the
        // callback.
        try {
            try {
                val jsonObject = JsonParser().parse(params).asJsonObject
                val dataObject = jsonObject.get("dataLayer").asJsonObject
                TrackingManager.getInstance(mContext)?.let { trackingManager ->
                    val trackingData: HashMap<String?, String?> = HashMap()
                    var trackKey = "screenview"
                    // Enrichment and removal mutate dataObject before the loop, so added keys are
                    // sent and removed keys are not.
                    dataObject?.let {
                        addTrackingExtra(dataObject)
                        removeTrackingData(dataObject)
                    }
                    // Every remaining key is copied, including orderprocess, which also picks the
                    // event key.
                    dataObject?.entrySet()?.forEach { set ->
                        if (set.key == "orderprocess") {
                            // Primitives yield their string value; objects, arrays and JSON null
                            // make asString throw, so their JSON text (for JSON null, "null") is
                            // used instead.
                            val value: String = dataObject.get(set.key).let { e -> runCatching { e.asString }.getOrDefault(e.toString()) }
                            if (value == "5_CO_Bestellprüfung") {
                                trackKey = "fb_mobile_initiated_checkout"
                            } else if (value == "6_CO_Bestellbestätigung") {
                                trackKey = "fb_mobile_purchase"
                            }
                        }
                        val value: String = dataObject.get(set.key).let { e -> runCatching { e.asString }.getOrDefault(e.toString()) }
                        trackingData[set.key] = value
                    }
                    trackingManager.sendViewData(trackingData, trackKey)
                }
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
            }
        } finally {
            // Runs after success, after a logged parse error and when an exception propagates.
            mWebListener?.onPageView()
        }
    }

    /**
     * Adds derived order properties to dataLayer in place. JavascriptInterface calls arrive off
     * the main thread, and blockingGet stalls that thread until each DAO query finishes on the IO
     * scheduler.
     */
    private fun addTrackingExtra(dataLayer: JsonObject) {
        // The promo summary is built only when promo_names and order_promo_value are both
        // primitives.
        if (dataLayer.get("promo_names") is JsonPrimitive && dataLayer.get("order_promo_value") is JsonPrimitive) {
            // Uses the raw JSON text with quotes stripped, or the literal "null" when absent. For
            // example promo_names "Sale", code "ABC" and value "10" give "[Sale,ABC,10]".
            val promoCode = dataLayer.get("order_promo_code")?.toString()?.replace("\"", "") ?: "null"
            val promoName = (dataLayer.get("promo_names") as JsonPrimitive).asString?.replace("\"", "")
            val promoValue = (dataLayer.get("order_promo_value") as JsonPrimitive).asString?.replace("\"", "")
            dataLayer.addProperty("econda_promo_codes", "[$promoName,$promoCode,$promoValue]")
        }
        // Splits the quote-stripped text on commas, so "\"a,b\"" becomes ids a and b; null when
        // the key is absent, which leaves both lookups adding nothing.
        val productsId = dataLayer.get("order_smart_product_id")?.toString()?.replace("\"", "")?.split(",")

        // Look up the stored category path of every ordered product, "" if unknown
        val path = arrayListOf<String>()
        trackingDao?.get("cart")
            ?.subscribeOn(Schedulers.io())
            ?.blockingGet()?.let { trackings ->
                productsId?.forEach { id ->
                    trackings.find { tracking -> id == tracking.id }?.path?.let { category ->
                        path.add(category)
                    } ?: kotlin.run {
                        path.add("")
                    }
                }
                // Keeps one entry per id in order. For ids a and b with only a stored under path
                // "X/Y", the result is "X/Y,".
                dataLayer.addProperty("order_category_path", path.joinToString(","))
            }
        // Categories are looked up only when the page sent aff_order_product_name.
        dataLayer.get("aff_order_product_name")?.let {
            val categories = arrayListOf<String>()
            trackingCategoryDao?.get("cart")
                ?.subscribeOn(Schedulers.io())
                ?.blockingGet()?.let { trackings ->
                    productsId?.forEach { id ->
                        trackings.find { tracking -> id == tracking.id }?.category?.let { category ->
                            categories.add(category)
                        } ?: kotlin.run {
                            categories.add("")
                        }
                    }
                    // Joined with "|" rather than a comma, so ids a and b with only a stored as
                    // "Shoes" give "Shoes|".
                    dataLayer.addProperty("aff_order_product_category", categories.joinToString("|"))
                }
        }
    }

    /**
     * Drops these keys after enrichment so they never reach the tracking map built in pageview.
     */
    private fun removeTrackingData(dataLayer: JsonObject) {
        dataLayer.remove("order_product_category")
        dataLayer.remove("order_product_url_page")
        dataLayer.remove("order_products_id")
        dataLayer.remove("order_products_order_smart_product_id")
    }

    /**
     * Callbacks toward the host about bridge state and authentication.
     */
    interface BridgeListener : EventListener {
        fun onBridgeReady(connected: Boolean)
        fun onReAuth()
        fun onStartAuthenticate()
    }

    /**
     * Replaces any previous bridge listener; only one is held at a time.
     */
    fun setBridgeListener(listener: BridgeListener) {
        this.mBridgeListener = listener
    }

    fun setWebListener(listener: WebListener) {
        this.mWebListener = listener
    }

    /**
     * After this, onBridgeReady and onStartAuthenticate notifications are dropped, while the
     * checkout auth screen still opens.
     */
    fun removeBridgeListener() {
        this.mBridgeListener = null
    }
}
