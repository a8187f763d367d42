package de.taltenex.features.core.presentation

// Callbacks for web view loading state, errors and page tracking.
data class TaltenexWebViewCallbacks(
    val onLoadingFinished: () -> Unit = {},
    val onError: () -> Unit = {},
    val onNoWebView: (Exception) -> Unit = {},
    val onWebViewPageTracked: (pageType: String, pageName: String) -> Unit = { _, _ -> },
)
