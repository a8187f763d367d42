package de.taltenex.features.core.presentation

import de.taltenex.features.deeplink.domain.model.SubPageType

// Configuration options for the web view.
data class TaltenexWebViewConfig(
    val isCheckout: Boolean = false,
    // Defaults to WebSettings.LOAD_NO_CACHE (2).
    val cacheMode: Int = android.webkit.WebSettings.LOAD_NO_CACHE,
    // Optional custom JavaScript; null for none.
    val customInitScript: String? = null,
    // Deep link sub page type that triggered this WebView instance.
    val deeplinkSubPageType: SubPageType? = null,
)
