package de.taltenex.features.core.presentation

// Callbacks for web view loading state, errors and page tracking.
data class TaltenexWebViewCallbacks(
    val onLoadingFinished: () -> Unit = {},
    val onError: () -> Unit = {},
    val onNoWebView: (Exception) -> Unit = {},
    val onWebViewPageTracked: (previousRoute: String, currentRoute: String) -> Unit = { _, _ -> },
)
