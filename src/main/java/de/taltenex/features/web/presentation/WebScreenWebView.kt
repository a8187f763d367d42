package de.taltenex.features.web.presentation

import de.taltenex.features.core.presentation.TaltenexWebViewCallbacks
import de.taltenex.features.core.presentation.TaltenexWebViewConfig
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.listener.WebListener

/**
 * Groups the objects handed unchanged to TaltenexWebViewWidget; config defaults to a new
 * TaltenexWebViewConfig.
 */
data class WebScreenWebView(
    val webListener: WebListener,
    val trackingManager: TrackingManager,
    val callbacks: TaltenexWebViewCallbacks,
    val config: TaltenexWebViewConfig = TaltenexWebViewConfig(),
)
