package de.taltenex.common

import android.content.Context
import android.webkit.WebView

object FeatureDetection {
    // Problem when WebView is not installed or not available
    fun hasWebView(context: Context): Boolean {
        return try {
            // Building a throwaway WebView is the probe. Any exception means none is usable.
            WebView(context).destroy()
            true
        } catch (_: Exception) {
            false
        }
    }
}
