/*
 * Writes Set-Cookie headers into the platform WebView CookieManager, with an optional completion
 * callback, and flushes stored cookies.
 */
package de.taltenex.features.core.common

import android.os.Looper
import android.webkit.CookieManager

class ChromiumWebCookieStore : WebCookieStore {
    override fun set(url: String, setCookieHeader: String) {
        CookieManager.getInstance().setCookie(url, setCookieHeader)
    }

    override fun set(
        url: String,
        setCookieHeader: String,
        onDone: (Boolean) -> Unit,
    ) {
        // The callback overload of setCookie needs a Looper on the calling thread, so without one
        // the cookie is written synchronously and onDone reports false.
        if (Looper.myLooper() == null) {
            set(url, setCookieHeader)
            onDone(false)
            return
        }

        CookieManager.getInstance().setCookie(url, setCookieHeader) { didSet ->
            onDone(didSet == true)
        }
    }

    override fun flush() {
        // Persists cookies held in memory to storage.
        CookieManager.getInstance().flush()
    }
}
