/*
 * A WebView subclass that attaches app-specific headers and cookies to every page load and
 * installs a JavaScript bridge for the page. loadUrl and postUrl first ask cookieHandler to apply
 * stored cookies, and only call WebView's own load or post from its completion callback.
 * setupBridge runs when the view is attached to a window or when prepareBridge is called. It
 * builds the bridge from the current isCheckout, webListener and deeplinkSubPageType. Setters for
 * the listener and sub-page type store the value and also push it into an existing bridge, so
 * values set before or after the bridge is built both reach it.
 */
package de.taltenex.model.web

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.net.startActivity
import android.os.Message
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView

import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.domain.general.specification.RequestSpecification
import de.taltenex.features.core.common.CookieHandler
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.features.deeplink.domain.DeeplinkFinder
import de.taltenex.features.deeplink.domain.model.SubPageType
import de.taltenex.features.tracking.domain.repository.TrackingRepository
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.listener.WebListener
import de.taltenex.model.utils.specification.BuildConfigSpecification
import de.taltenex.model.web.jsbridge.EFJavascriptBridgeInterface

import javax.inject.Inject

import kotlin.jvm.JvmOverloads

import timber.log.Timber

@AndroidEntryPoint
class TaltenexWebView(context: Context) : Hilt_TaltenexWebView(context) {
    /**
     * Run only when onBridgeReady is called, so a script set after that call waits for the next
     * one.
     */
    private var customScript: String? = null
    private var webListener: WebListener? = null

    @Inject
    lateinit var trackingRepository: TrackingRepository
    @Inject
    lateinit var trackingManager: TrackingManager
    @Inject
    lateinit var customerLoginDataRepository: CustomerLoginDataRepository
    @Inject
    lateinit var customerRepository: CustomerRepository
    @Inject
    lateinit var cookieHandler: CookieHandler
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var deeplinkFinder: DeeplinkFinder

    var efJavascriptBridgeInterface: EFJavascriptBridgeInterface? = null
    var deeplinkSubPageType: SubPageType? = null
    var isCheckout: Boolean = false
    var hasWebView: Boolean = true
    var throwedException: Exception? = null


    /**
     * Focus is needed so the page can take key input. A failure here is recorded in
     * throwedException and hasWebView instead of escaping the constructor.
     */
    init{
        try {
            isFocusable = true
            isFocusableInTouchMode = true
        } catch (e:Exception){
            throwedException = e
            hasWebView = false
        }
    }

    @JvmOverloads
    fun addWebviewCookie(name: String, value: String, targetUrl: String? = null) {
        // If shopOriginFor returns null, no cookie is set and the call ends here.
        val origin = cookieHandler.shopOriginFor(targetUrl) ?: return
        // Only name=value is written, with no expiry or path, so CookieManager treats it as a
        // session cookie.
        val cookieString = "$name=$value"
        CookieManager.getInstance().setCookie(origin, cookieString)
    }

    /**
     * Gespeicherte Cookies an die WebView übergeben, danach onApplied aufrufen
     */
    @JvmOverloads
    fun updateWebViewCookies(targetUrl: String? = null, onApplied: () -> Unit = {}) {
        cookieHandler.applyWebCookies(targetUrl, onApplied)
    }

    private fun hasNewCookie(url: String?): Boolean {
        if (url != null) {
            val currentCookies: String? = CookieManager.getInstance().getCookie(url)
            return (currentCookies.isNullOrEmpty()).not()
        }
        return false
    }

    @SuppressLint("JavascriptInterface")
    private fun setupBridge(){
        // isCheckout is read once here, so prepareBridge sets it before calling setupBridge; later
        // changes do not reach an existing bridge.
        efJavascriptBridgeInterface = EFJavascriptBridgeInterface(
            deeplinkFinder,
            context,
            isCheckout,
            trackingRepository,
            trackingManager,
            customerLoginDataRepository,
            customerRepository,
            cookieHandler,
            sessionManager)
        // Applied only if addWebListener already ran; otherwise addWebListener hands the listener
        // over later.
        webListener?.let { efJavascriptBridgeInterface!!.listener = it }
        efJavascriptBridgeInterface!!.deeplinkSubPageType = deeplinkSubPageType

        // Page scripts reach this object as the global EFBridge.
        this.addJavascriptInterface(efJavascriptBridgeInterface!!, "EFBridge")
        WebView.setWebContentsDebuggingEnabled(BuildConfigSpecification.isDebug())

        //    Popup Windows into activity
        settings.setSupportMultipleWindows(true)
        settings.setDomStorageEnabled(true)
        // Opens the link under the last touch through startActivity. Returning false means the
        // WebView creates no child window.
        setWebChromeClient(object : WebChromeClient() {
            override fun onCreateWindow(view: WebView, dialog: Boolean, userGesture: Boolean, resultMsg: Message): Boolean {
                val href = view.hitTestResult.extra
                if (href != null){
                    val url = Uri.parse(href)
                    url.startActivity(view)
                }
                return false
            }
        })

        // Autocomplete deaktivieren
        this.clearFormData()
        // Together with clearFormData, this keeps previously typed values from being offered as
        // autocomplete.
        this.settings.saveFormData = false
    }


    /**
     * Called from the cookie callbacks to reach WebView's own implementation; the overrides would
     * add headers and cookies again.
     */
    private fun superLoadUrl(url: String, extraHeaders: Map<String, String>) {
        super.loadUrl(url, extraHeaders)
    }
    private fun superPostUrl(url: String, postData: ByteArray) {
        super.postUrl(url, postData)
    }

    /**
     * Stored so a bridge built later by setupBridge picks it up too.
     */
    fun addWebListener(webListener: WebListener){
        this.webListener = webListener
        if(efJavascriptBridgeInterface != null){
            this.efJavascriptBridgeInterface!!.listener = webListener
        }
    }

    override fun loadUrl(url: String) {
        Timber.v("loadUrl: $url")
        val extraHeaders = HashMap<String, String>()
        extraHeaders["X-EFApp-Identifier"] = "taltenex-app-android"
        extraHeaders["X-EFApp-Build"] = "1928"
        // This check is independent of the debug check below, so a debug build allowed to use the
        // test header sends both QA headers and sets both cookies.
        if(RequestSpecification.canUseTestHeader(context)){
            val key = "QA_APP_TOKEN_PLACEHOLDER"
            extraHeaders["x-ef-qa-app"] = key
            // Extra headers go only with this navigation request, but the cookie is sent with
            // later requests to the shop origin as well.
            addWebviewCookie(
                "x-ef-qa-app",
                key,
                url
            )
        }
        if(BuildConfigSpecification.isDebug()) {
            val key = "QA_TOKEN_PLACEHOLDER"
            extraHeaders["x-ef-qa"] = key
            addWebviewCookie(
                "x-ef-qa",
                key,
                url
            )
        }

        // The preference is read on every call, so toggling it affects the next loadUrl.
        if(SharedPrefManager.getBooleanFromPreferencesById(context,"ENABLE_DEBUG_HEADER", false)) {
            extraHeaders["EF-DEBUG"] = "TRUE"
        }
        // Erst ALLE Cookies setzen, dann Seite laden wenn alle gesetzt
        updateWebViewCookies(url){
            superLoadUrl(url,extraHeaders)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupBridge()
    }

    /**
     * Does nothing when no init script was set; the script's result is only logged.
     */
    fun onBridgeReady(){
        val script = customScript
        if(script != null){
            evaluateJavascript(script) { result ->
                Timber.v("InitScript Result: '$result'")
            }
        }
    }

    /**
     * Unlike loadUrl, no extra headers are sent here, only the stored cookies.
     */
    override fun postUrl(url: String, postData: ByteArray) {
        Timber.v("postUrl: $url")
        updateWebViewCookies(url){
            superPostUrl(url, postData)
        }
    }

    fun prepareBridge(checkout: Boolean){
        this.isCheckout = checkout
        setupBridge()
    }

    fun setCustomInitScript(script: String?){
        customScript = script
    }

    /**
     * Kept for bridges built later, and copied into the current bridge if one exists.
     */
    fun updateDeeplinkSubPageType(deeplinkSubPageType: SubPageType?) {
        this.deeplinkSubPageType = deeplinkSubPageType
        if(efJavascriptBridgeInterface != null){
            efJavascriptBridgeInterface!!.deeplinkSubPageType = deeplinkSubPageType
        }
    }

}
