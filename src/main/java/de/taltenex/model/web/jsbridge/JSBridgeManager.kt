/*
 * Tracks whether the web view's JavaScript bridge is ready. When the bridge reports ready, this
 * class hides the client's progress view and notifies the web view. Re-authentication clears the
 * flag. Starting authentication also clears the cart manager and blanks the page.
 */
package de.taltenex.model.web.jsbridge

import android.view.View
import de.taltenex.model.singletons.ShoppingCartManager
import de.taltenex.model.web.TaltenexWebClient
import de.taltenex.model.web.TaltenexWebView
import timber.log.Timber

class JSBridgeManager(
    private val mWebView: TaltenexWebView,
    var mWebClient: TaltenexWebClient? = null
) : JSInterface.BridgeListener {

    var ready: Boolean = false

    override fun onBridgeReady(ready: Boolean) {
        // A false report is ignored, so ready keeps its previous value.
        if (ready) {
            this.ready = ready

            // Hide ProgressView
            mWebView.post {
                mWebClient?.progressView?.visibility = View.GONE
            }

            // This is queued after the hide, so both run on the view's thread in that order.
            mWebView.post {
                mWebView.onBridgeReady()
            }
        }
    }

    override fun onReAuth() {
        ready = false
    }

    override fun onStartAuthenticate() {
        ready = false
        clearWebView()
    }

    private fun clearWebView() {
        Timber.d("clearWebView")
        // The cart is cleared at once on the caller's thread, before the blank page load is
        // queued.
        ShoppingCartManager.getInstance().clearCartManager()
        mWebView.post {
            mWebView.loadUrl("about:blank")
        }
    }
}
