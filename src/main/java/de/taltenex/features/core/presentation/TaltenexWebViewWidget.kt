/*
 * Embeds a TaltenexWebView in Compose and loads a URL into it. The factory builds and configures
 * the view once, wiring its client to the remembered callbacks. Each update compares url and
 * loadToken with the values stored in WebViewLoadState and loads only when one of them differs.
 * Before each load it sets an identifying cookie for the URL. onRelease flags the shared state so
 * that a load deferred until layout is skipped after the view has been destroyed.
 */
package de.taltenex.features.core.presentation

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.listener.WebListener
import de.taltenex.model.web.TaltenexWebClient
import de.taltenex.model.web.TaltenexWebView

/**
 * Hosts an [TaltenexWebView] inside Compose. The page is (re)loaded whenever [url] or
 * [loadToken] changes; loading is deferred until the view has been laid out.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun TaltenexWebViewWidget(
    url: String?,
    webListener: WebListener,
    trackingManager: TrackingManager,
    modifier: Modifier = Modifier,
    config: TaltenexWebViewConfig = TaltenexWebViewConfig(),
    loadToken: Int = 0,
    callbacks: TaltenexWebViewCallbacks = TaltenexWebViewCallbacks()
) {
    // Latest callbacks and listener, so the once-created WebView client always calls the current ones.
    val currentOnLoadingFinished by rememberUpdatedState(callbacks.onLoadingFinished)
    val currentOnError by rememberUpdatedState(callbacks.onError)
    val currentOnWebViewPageTracked by rememberUpdatedState(callbacks.onWebViewPageTracked)
    val currentWebListener by rememberUpdatedState(webListener)

    // Tracks the last loaded URL/token and whether the WebView has been released.
    val state = remember { WebViewLoadState() }

    AndroidView(
        factory = { ctx ->
            val wv = TaltenexWebView(ctx)
            if (!wv.hasWebView) {
                // If the platform WebView could not be created, the bare view is returned
                // unconfigured, and update then skips it through its hasWebView check.
                callbacks.onNoWebView(wv.throwedException!!)
                return@AndroidView wv
            }
            wv.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            wv.settings.javaScriptEnabled = true
            wv.settings.cacheMode = config.cacheMode
            wv.addWebListener(currentWebListener)
            wv.setCustomInitScript(config.customInitScript)
            wv.updateDeeplinkSubPageType(config.deeplinkSubPageType)
            wv.prepareBridge(config.isCheckout)
            wv.webViewClient = TaltenexWebClient(
                config.isCheckout,
                trackingManager,
                { pageType, pageName -> currentOnWebViewPageTracked(pageType, pageName) },
                { currentOnError() },
                { currentOnLoadingFinished() }
            )
            // Starts invisible; the page is shown once loading has finished.
            wv.visibility = View.INVISIBLE
            wv
        },
        modifier = modifier,
        // Mark released, stop loading, destroy.
        onRelease = { wv ->
            state.released = true
            wv.stopLoading()
            wv.destroy()
        },
        update = { wv ->
            if (!wv.hasWebView) return@AndroidView
            when {
                // A null url leaves the current page and the stored url and token unchanged, so a
                // later non-null url is still compared against the last real load.
                url == null -> Unit
                // A recomposition with the same url and token does nothing. Going from loadToken 0
                // to 1 with the same url forces a reload.
                url != state.loadedUrl || loadToken != state.loadedToken -> {
                    // The url and token are stored before loading, so a second recomposition
                    // before layout finds them equal and does not add another listener.
                    state.loadedUrl = url
                    state.loadedToken = loadToken
                    // The view must be laid out with no layout pending, so the page loads into a
                    // settled size.
                    if (wv.isLaidOut && !wv.isLayoutRequested) {
                        if (!state.released) {
                            val cookieManager = android.webkit.CookieManager.getInstance()
                            // The cookie is set for this url before loadUrl, so the first request
                            // already carries it.
                            cookieManager.setCookie(url, "X-EFApp-Identifier=taltenex-app-android")
                            wv.loadUrl(url)
                        }
                    } else {
                        // Load once after the next layout pass, unless the view was released meanwhile.
                        wv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                            ) {
                                // Removing the listener first makes it fire only once, even when
                                // it returns early because the view was released.
                                v.removeOnLayoutChangeListener(this)
                                if (state.released) return
                                val cookieManager = android.webkit.CookieManager.getInstance()
                                cookieManager.setCookie(url, "X-EFApp-Identifier=taltenex-app-android")
                                // This url is the one captured by the update call that registered
                                // the listener.
                                wv.loadUrl(url)
                            }
                        })
                    }
                }
            }
        }
    )
}
