/*
 * Receives JSON messages from the web page's JavaScript through `call` and turns them into app
 * actions: login, closing the overlay, opening URLs, customer-data updates, checkout success and
 * tracking. Each message is parsed twice from the same string. The first pass reads only `type`,
 * and the second reads a typed `data` payload chosen by that type. The host sets `listener` and
 * `deeplinkSubPageType`, and both decide where navigation goes. Background work runs in new
 * CoroutineScopes that are never stored, so nothing here cancels them. The UrlOpenDelegate methods
 * just forward to a UrlOpenDelegateImpl.
 */
package de.taltenex.model.web.jsbridge

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.findActivity
import android.webkit.JavascriptInterface
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import de.taltenex.R
import de.taltenex.activities.ModalActivity
import de.taltenex.common.Resource
import de.taltenex.data.delegate.UrlOpenDelegate
import de.taltenex.data.delegate.UrlOpenDelegateImpl
import de.taltenex.features.core.common.CookieHandler
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.features.deeplink.domain.DeeplinkFinder
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.deeplink.domain.model.PageType
import de.taltenex.features.deeplink.domain.model.SubPageType
import de.taltenex.features.download.common.PdfOpener
import de.taltenex.features.download.domain.use_case.LocalFolderFinderUseCase
import de.taltenex.features.tracking.data.local.DataMapper
import de.taltenex.features.tracking.data.remote.dto.TrackingEventDto
import de.taltenex.features.tracking.domain.repository.TrackingRepository
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.UrlUtils
import de.taltenex.model.utils.listener.WebListener
import java.io.FileOutputStream
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * `isCheckout` only changes the `loginContext` sent with a login.
 */
class EFJavascriptBridgeInterface(
    private val deeplinkFinder: DeeplinkFinder,
    private val context: Context,
    private val isCheckout: Boolean = false,
    private val trackingRepository: TrackingRepository,
    private val trackingManager: TrackingManager,
    private val customerLoginDataRepository: CustomerLoginDataRepository,
    private val customerRepository: CustomerRepository,
    private val cookieHandler: CookieHandler,
    private val sessionManager: SessionManager,
) : UrlOpenDelegate {

    /**
     * Every UrlOpenDelegate override in this class forwards to this instance, so tel, mailto and
     * external links behave like the shared implementation.
     */
    private val delegate = UrlOpenDelegateImpl()

    /**
     * Every use goes through `?.`, so while this is unset, close, checkout navigation, reloads and
     * deeplink navigation are silently dropped.
     */
    var listener: WebListener? = null
    /**
     * In openUrl, a deeplink whose non-null sub page type equals this value loads in the current
     * web view. After login, any non-null value makes the listener reload the URL.
     */
    var deeplinkSubPageType: SubPageType? = null

    private val mGson: Gson by lazy {
        GsonBuilder().create()
    }

    /**
     * Shared envelope for the second parse. For example,
     * {"type":"openUrl","data":{"url":"…","isInvoice":true}} is read once as CallData for `type`,
     * then as Payload<OpenUrlData>, which ignores `type` and reads only `data`.
     */
    data class Payload<T>(
        val data: T
    )

    data class LoginData(
        val username: String,
        val password: String,
        val message: String,
        val messageType: String
    )

    /**
     * `isInvoice` is nullable, and only an explicit true takes the PDF path; false or a missing
     * key opens the URL normally.
     */
    data class OpenUrlData(
        val url: String,
        val isInvoice: Boolean?
    )

    /**
     * Passed to the listener in the order bingo, orderNumber, username, which differs from the
     * declaration order here.
     */
    data class CheckoutSuccessData(
        val orderNumber: String,
        val bingo: Boolean,
        val username: String
    )

    data class CustomerData(
        val username: String?,
        val password: String?,
        val message: String?
    )

    /**
     * login only compares against FAILED's value. "failed" gives snackbar type 1; any other
     * string, including "success" or null, gives 0.
     */
    enum class MessageType(val value: String) {
        SUCCESS("success"), FAILED("failed")
    }

    /**
     * Gson yields a null `type` when the key is absent or names no known constant, and call then
     * ignores the message.
     */
    data class CallData(
        val type: Type?
    ) {
        enum class Type {
            @SerializedName("login")
            LOGIN,

            @SerializedName("close")
            CLOSE,

            @SerializedName("cartChange")
            CART_CHANGE,

            @SerializedName("openUrl")
            OPEN_URL,

            @SerializedName("customerDataChange")
            CUSTOMER_DATA_CHANGE,

            @SerializedName("elementTracking")
            ELEMENT_TRACKING,

            @SerializedName("eventTracking")
            EVENT_TRACKING,

            @SerializedName("checkoutSuccess")
            CHECKOUT_SUCCESS
        }
    }

    /**
     * `eventName` picks the tracking route in call; `payload` is a flat string map sent on as-is
     * or resolved by the backend.
     */
    data class EventTracking(
        val eventName: String,
        val payload: HashMap<String, String>
    )

    /**
     * Event tracking uses this concrete wrapper rather than Payload<T>, but the JSON shape is the
     * same: the event sits under `data`.
     */
    data class TrackingData(
        val data : EventTracking
    )

    override fun openWebView(
        context: Context?,
        url: String,
        title: String
    ) {
        delegate.openWebView(context, url, title)
    }

    /**
     * URLs outside the app's base URL go to the external opener, using the activity found from
     * `context`. Others open in ModalActivity with an empty title and a slide-up animation.
     */
    private fun openWebView(deeplink: Deeplink) {
        if (!deeplink.url.startsWith(UrlUtils.getBaseUrl(context))) {
            openUrlExternal(context, context.findActivity(), deeplink.url, trackingManager)
        } else {
            val intent = ModalActivity.webIntent(context, "", deeplink.url)
            val options = ActivityOptions.makeCustomAnimation(
                context, R.anim.anim_slide_up, R.anim.anim_stay
            )
            context.startActivity(intent, options.toBundle())
        }
    }

    /**
     * Only logs; a cart change triggers nothing else.
     */
    private fun cartChange() {
        Timber.v("EFBridge.cartChange")
    }

    /**
     * The guest login is forced even when no listener is set to show the success screen.
     */
    private fun checkoutSuccess(data: CheckoutSuccessData) {
        Timber.v("EFBridge.checkoutSuccess")
        listener?.openCheckoutSuccess(data.bingo, data.orderNumber, data.username)
        sessionManager.forceNewGuestLogin()
    }

    private fun close() {
        Timber.v("EFBridge.close")
        listener?.closeOverlay()
    }

    /**
     * Each credential is saved only when present, so a message carrying only a new password keeps
     * the stored email.
     */
    private fun customerDataChange(
        message: String?,
        email: String?,
        password: String?
    ) {
        if (email != null) {
            customerLoginDataRepository.saveUserEmail(email)
        }
        if (password != null) {
            customerLoginDataRepository.saveUserPassword(password)
        }
        Timber.v("EFBridge.customerDataChange")
        // The update flag and message are set before the profile reload starts, so they are
        // already in place while it runs.
        CoroutineScope(Dispatchers.IO).launch {
            sessionManager.profileDataUpdated = true
            sessionManager.updateMessage = message

            sessionManager.loadUserProfileData(customerRepository = customerRepository)
        }
    }

    private fun elementTracking(trackingData: HashMap<String, String>) {
        Timber.v("EFBridge.elementTracking")
        // Click data is attributed to whatever page type the tracking manager currently holds.
        trackingManager.sendElementClickData(trackingManager.pageType, trackingData)
    }

    private fun eventTracking(trackingData: EventTracking) {
        Timber.v("EFBridge.eventTracking")
        // `eventName` fills both name arguments of sendCustomData.
        trackingManager.sendCustomData(
            trackingData.payload,
            trackingData.eventName,
            trackingData.eventName
        )
    }

    @JavascriptInterface
    fun call(jsonData: String) {
        Timber.v("EFBridge.call")

        // Malformed JSON makes the whole message a silent no-op; nothing is reported back to the
        // page.
        val data = try {
            mGson.fromJson(
                jsonData,
                CallData::class.java
            )
        } catch (e: Exception) {
            return
        }
        val payload: Payload<LoginData>
        when (data.type) {
            CallData.Type.LOGIN -> {
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds a LoginData inside Payload. A plain class literal would lose T.
                val singleType = object : TypeToken<Payload<LoginData>>() {}.type
                payload = try {
                    mGson.fromJson(jsonData, singleType)
                } catch (e: Exception) {
                    return
                }

                login(
                    payload.data.username,
                    payload.data.password,
                    payload.data.message,
                    payload.data.messageType
                )
            }

            CallData.Type.CLOSE -> close()
            CallData.Type.OPEN_URL -> {
                val singleType = object : TypeToken<Payload<OpenUrlData>>() {}.type
                val openUrlPayload: Payload<OpenUrlData> = try {
                    mGson.fromJson(jsonData, singleType)
                } catch (e: Exception) {
                    return
                }

                // `== true` turns a missing `isInvoice` into false.
                openUrl(openUrlPayload.data.url, openUrlPayload.data.isInvoice == true)
            }

            CallData.Type.ELEMENT_TRACKING -> {
                val singleType =
                    object : TypeToken<Payload<HashMap<String, String>>>() {}.type
                val elementPayload: Payload<HashMap<String, String>>
                elementPayload = try {
                    mGson.fromJson(jsonData, singleType)
                } catch (e: Exception) {
                    return
                }
                elementTracking(elementPayload.data)
            }

            CallData.Type.EVENT_TRACKING -> {
                val singleType = object : TypeToken<TrackingData>() {}.type
                val eventTracking: TrackingData
                eventTracking = try {
                    mGson.fromJson(jsonData, singleType)
                } catch (e: Exception) {
                    return
                }

                // Case-insensitive, so "add2cart", "AddToCart" and "ADDTOCART" all take the
                // add-to-cart route.
                if (eventTracking.data.eventName.equals("add2cart", true)
                    || eventTracking.data.eventName.equals("addToCart", true)
                ) {
                    // get AddToCartEvent trackingData from the Backend
                    CoroutineScope(Dispatchers.IO).launch {
                        // Errors are swallowed by the empty catch, and nothing falls back to the
                        // page's own data. An event is sent only for a Success with non-null data,
                        // after its `trackingMap` JSON string is turned into a map.
                        trackingRepository.resolveAddToCart(eventTracking.data.payload)
                            .catch {
                            }.collect {
                                if (it is Resource.Success) {
                                    val trackingEvent = it.data
                                    // send AddToCartEvent TrackingEvent
                                    if (trackingEvent != null) {
                                        trackingManager.sendAddToCartEvent(
                                            DataMapper.jsonStringToMap(
                                                trackingEvent.trackingMap
                                            )
                                        )
                                    }
                                }
                            }
                    }
                } else {
                    // Resolve TrackingData
                    CoroutineScope(Dispatchers.IO).launch {
                        // The backend gets the page's event together with the current view's
                        // tracking data. Only a flow error falls back to sending the raw page
                        // event.
                        trackingRepository.resolveEvent(TrackingEventDto(
                            eventTracking.data,
                            TrackingManager.currentViewTrackingData
                        ), ).catch {
                            // Send the TrackingData, that we got from the WebPage
                            eventTracking(eventTracking.data)
                        }.collect {
                            // A Success with null data also falls back to the raw event; any
                            // non-Success resource sends nothing.
                            if (it is Resource.Success) {
                                val trackingEvent = it.data
                                if (trackingEvent != null) {
                                    // send BFF resolved EventTracking
                                    trackingManager.bffEventTrackingData(trackingEvent)
                                } else {
                                    // Send the TrackingData, that we got from the WebPage
                                    eventTracking(eventTracking.data)
                                }
                            }
                        }
                    }
                }
            }

            CallData.Type.CUSTOMER_DATA_CHANGE -> {
                val singleType = object : TypeToken<Payload<CustomerData>>() {}.type
                val customerPayload: Payload<CustomerData> = try {
                    mGson.fromJson(jsonData, singleType)
                } catch (e: Exception) {
                    return
                }

                // The JSON `username` is stored as the user's email.
                customerDataChange(customerPayload.data.message, customerPayload.data.username, customerPayload.data.password)
            }

            CallData.Type.CART_CHANGE -> {
                cartChange()
            }

            CallData.Type.CHECKOUT_SUCCESS -> {
                val singleType = object : TypeToken<Payload<CheckoutSuccessData>>() {}.type
                val checkoutPayload: Payload<CheckoutSuccessData>
                checkoutPayload = try {
                    mGson.fromJson(jsonData, singleType)
                } catch (e: Exception) {
                    return
                }

                checkoutSuccess(checkoutPayload.data)
            }

            // Messages without a recognised type are ignored.
            null -> {}
        }
    }

    override fun openMailChooser(
        context: Context?,
        mailAddress: String,
        withFooter: Boolean
    ) {
        delegate.openMailChooser(context, mailAddress, withFooter)
    }

    override fun openTel(
        context: Context?,
        telUrl: String
    ) {
        delegate.openTel(context, telUrl)
    }

    override fun openUrlExternal(
        context: Context?,
        activity: Activity?,
        url: String,
        trackingManager: TrackingManager?
    ) {
        delegate.openUrlExternal(context, activity, url, trackingManager)
    }

    override fun openUrlInternal(
        context: Context?,
        activity: Activity?,
        url: String
    ) {
        delegate.openUrlInternal(context, activity, url)
    }

    /**
     * Adopts the web session's cookies first, then stores the credentials, then logs in through
     * SessionManager.
     */
    private fun login(
        userName: String,
        password: String,
        message: String? = null,
        messageType: String? = null,
    ) {

        Timber.v("EFBridge.login")
        cookieHandler.adoptWebSession()

        // A null or empty message shows no snackbar and leaves the new-customer flag untouched.
        // Any non-empty message, even a failure, marks the customer as new.
        message?.let {
            if (it.isNotEmpty()) {
                trackingManager.isNewCustomer = true
                sessionManager.snackbarMessage = SessionManager.SnackbarMessage(
                    message, if (messageType == MessageType.FAILED.value) 1 else 0
                )
            }
        }

        customerLoginDataRepository.saveUserData(userName, password)

        // The credentials are read back from the repository just after saving them, which is why
        // the `!!` reads expect non-null values.
        sessionManager.login(
            username = customerLoginDataRepository.getUserEmail()!!,
            password = customerLoginDataRepository.getUserPassword()!!,
            loginContext = if (isCheckout) "checkout" else null,
            afterSuccessFulLogin = {
                CoroutineScope(Dispatchers.Main).launch {
                    // Passes false as the first argument, unlike the reload in customerDataChange,
                    // which uses the default.
                    sessionManager.loadUserProfileData(false, customerRepository)
                    if (deeplinkSubPageType != null) {
                        listener?.onReloadUrl()
                    }
                }
            })
    }

    private fun openPdfInvoice(url: String) {
        // Broadcasting true starts the page's PDF loading animation; the false broadcast after
        // writing the file stops it.
        val startIntent = Intent("WEBVIEW_PDF_LOADING_ANIMATION").putExtra(
            "WEBVIEW_PDF_LOADING_ANIMATION_MESSAGE", true
        )
        LocalBroadcastManager.getInstance(context).sendBroadcast(startIntent)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Every invoice is written to the same rechnung.pdf, so each new invoice
                // overwrites the last.
                val path =
                    LocalFolderFinderUseCase(context.filesDir).getLocalDownloadFolder().absolutePath + "/rechnung.pdf"
                // Everything up to and including "base64," is stripped, so a data URL such as
                // "data:application/pdf;base64,JVBER…" leaves only the encoded bytes. Without that
                // marker, substringAfter returns the whole string.
                val base64Clean = url.substringAfter("base64,")
                val decodedBytes = Base64.decode(base64Clean)
                FileOutputStream(path).use {
                    it.write(decodedBytes)
                }

                val successIntent = Intent(
                    "WEBVIEW_PDF_LOADING_ANIMATION"
                ).putExtra("WEBVIEW_PDF_LOADING_ANIMATION_MESSAGE", false)
                LocalBroadcastManager.getInstance(context).sendBroadcast(successIntent)

                val title = context.getString(R.string.toolbar_title_invoice)
                PdfOpener(context, path, title).open()
            } catch (e: Exception) {
                val errorIntent = Intent("WEBVIEW_ERROR_LOADING_PDF").putExtra(
                    "WEBVIEW_ERROR_LOADING_PDF_MESSAGE",
                    context.getString(R.string.app_error_generic)
                )
                LocalBroadcastManager.getInstance(context).sendBroadcast(errorIntent)
            }
        }
    }

    /**
     * Checked in order: invoice flag, "tel:", "mailto:", then deeplink resolution. The prefix
     * checks are case-sensitive, so "TEL:…" goes to the deeplink finder.
     */
    private fun openUrl(
        url: String,
        isInvoice: Boolean
    ) {
        Timber.v("EFBridge.openUrl")

        if (isInvoice) {
            openPdfInvoice(url)
        } else {
            if (url.startsWith("tel:")) {
                openTel(context, url)
            } else if (url.startsWith("mailto:")) {
                openMailChooser(context, url, false)
            } else {
                // Starts handleUrl on the main thread rather than the JavaScript bridge thread.
                CoroutineScope(Dispatchers.Main).launch {
                    // With deeplinkSubPageType X and a resolved deeplink of sub page X, the URL
                    // stays in the web view. Otherwise a product page opens the product screen by
                    // its meta id, and anything else becomes a deeplink.
                    deeplinkFinder.handleUrl(url) { deeplink ->
                        if (deeplink.subPageType != null
                            && deeplink.subPageType == deeplinkSubPageType
                        ) {
                            listener?.openWebUrl(deeplink.url)
                        } else {
                            when (deeplink.pageType) {
                                PageType.PRODUCT -> listener?.onProductDetailCalled(deeplink.meta!!.id)
                                else -> listener?.openDeeplink(deeplink)
                            }
                        }
                    }
                }
            }
        }
    }
}
