/*
 * Manages a WebView's page lifecycle and where its links are loaded. onPageStarted records the
 * current URL, clears the error flag and hides the view. Error callbacks that concern that URL
 * hide the view, set the flag and call onError. onPageFinished sends tracking data, then runs a
 * script that removes the page padding. The script's callback shows the view if no error was
 * flagged and calls onLoadingFinished. Taps on links go through handleUrl, which either lets the
 * WebView load the URL or hands it on as a Uri.
 */
package de.taltenex.model.web

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.startActivity
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.model.tracking.TrackingManager

import timber.log.Timber

/**
 * In checkout mode the WebView loads every link itself; the tracking and error callbacks are
 * optional and default to doing nothing.
 */
internal open class TaltenexWebClient(
    private val checkout: Boolean = false,
    private val trackingManager: TrackingManager,
    private val onWebViewPageTracked: ((
        trackingPageType: String,
        trackingPageName: String
    ) -> Unit)? = null,
    private val onError: () -> Unit = { },
    private val onLoadingFinished: () -> Unit = { },
) : WebViewClient() {

    // Set by showError and cleared in onPageStarted; onPageFinished reads it to decide whether to
    // show the view again.
    private var hasError = false
    // URL of the page now loading; errors reported for any other URL, such as a subresource, are
    // ignored.
    private var currentUrl: String? = ""
    // Last URL that was tracked, so the same page finishing twice in a row is reported only once.
    private var lastTrackedUrl: String? = ""

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        Timber.v("onReceivedError: %d", errorCode)
        shouldShowError(view, failingUrl)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // Each URL about to load gets the app identifier cookie before the routing decision is
        // made.
        CookieManager.getInstance().setCookie(
            url,
            "X-EFApp-Identifier=example-shop-app-android",
        )

        return handleUrl(
            view = view,
            url = url,
            blank = false,
        )
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        Timber.v("onReceivedError: %s", error)
        shouldShowError(view, request.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        CookieManager.getInstance().setCookie(
            request?.url.toString(),
            "X-EFApp-Identifier=example-shop-app-android"
        )

        // block if not a user action (e.g. onloads etc)
        if (request?.hasGesture() != true) return false

        // Only navigation from a user gesture reaches here; returning false lets the WebView load
        // the URL, true means it was handled elsewhere.
        return handleUrl(
            view = view,
            url = request.url?.toString(),
            blank = false
        )
    }

    private fun handleUrl(view: WebView, url: String?, blank: Boolean): Boolean {
        if (url == null) return false

        var contains: ArrayList<String> = arrayListOf("example-shop")
        if (checkout) contains = arrayListOf("example-shop", "paypal.com", "wirecard.com")
        // In checkout mode this returns before the list is used, so the WebView loads every URL
        // itself.
        if (checkout) return false
        return when {
            // PDFs and the tel, sms, mms and mailto schemes go to the Uri startActivity extension,
            // whose result is returned.
            url.endsWith(".pdf") -> Uri.parse(url).startActivity(view)
            url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") ||
                url.startsWith("mailto:") || url.startsWith("mms:") || url.startsWith("mmsto:") ->
                Uri.parse(url).startActivity(view)
            blank || !url.contains(contains) -> {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Uri.parse("http://$url").startActivity(view)
                } else {
                    Uri.parse(url).startActivity(view)
                }
            }
            else -> false
        }
    }

    private fun shouldShowError(view: WebView, url: String?) {
        // Only a failure of the page being loaded counts; a failing subresource URL changes
        // nothing.
        if (currentUrl == url) {
            showError(view)
        }
    }

    private fun showError(view: WebView) {
        view.visibility = View.INVISIBLE
        onError()
        hasError = true
    }

    private fun urlChanged(url: String, context: Context) {
        Timber.v("urlChanged: %s", url)
        if (url == lastTrackedUrl) return

        val featureConfigurationManager = FeatureConfigurationManager
        // Both lookups use the exact finished URL as the key, so a URL that differs only in its
        // query finds no entry.
        val newTrackingViewData = featureConfigurationManager
            .webPageViewsTrackingDataString[url]
        newTrackingViewData?.let {
            trackingManager.sendBffViewData(
                trackingDataString = it,
            )
        }

        val mapDataValues = featureConfigurationManager
            .webPageViewsTrackingData[url]
        mapDataValues?.let { safeMapDataValues ->
            val trackingPageType = safeMapDataValues["page_type"]
            val trackingPageName = safeMapDataValues["page_name"]
            // The page callback runs only when the entry has both page_type and page_name.
            if (trackingPageType != null && trackingPageName != null) {
                onWebViewPageTracked?.invoke(
                    trackingPageType,
                    trackingPageName,
                )
            }
        }

        lastTrackedUrl = url
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        urlChanged(url.toString(), view.context)
        Timber.v("debug wbv TaltenexWebClient onPageFinished url: $url")
        // The decision to show the view is made now, from the error state at page finish, before
        // the script runs.
        var pageAction: () -> Unit = { }
        if (!hasError) {
            pageAction = {
                view.visibility = View.VISIBLE
            }
        }
        // For about:blank no script runs, so the view stays hidden and onLoadingFinished is never
        // called.
        if ("about:blank" != url) {
            val removePadding =
                "javascript:(function(){ document.body.style.padding = \"0%\"})();"
            view.evaluateJavascript(removePadding
            ) { result ->
                Timber.v("Result: $result")
                pageAction()
                onLoadingFinished()
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Timber.v("debug wbv TaltenexWebClient onPageStarted url: $url")
        currentUrl = url
        hasError = false
        view.visibility = View.INVISIBLE
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Only a response for the current main URL is checked; a 404 shows the error, while 200 or
        // 302 do not.
        if (currentUrl != request?.url.toString() ||
            errorResponse == null
        ) return

        if (errorResponse.statusCode >= 400) showError(view)
    }
}

/**
 * True when the string contains any entry in the list; case is ignored by default.
 */
private fun String.contains(
    list: ArrayList<String>,
    ignoreCase: Boolean = true
): Boolean = list.any { contains(it, ignoreCase) }
