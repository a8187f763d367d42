/*
 * Renders the checkout flow as a stateless Compose screen: everything it shows comes from
 * CheckoutState, and every click, size change and web view event goes back out through onAction as
 * a CheckoutAction. A Scaffold holds a top bar that reports its measured height and close clicks.
 * The body is chosen from state.content: nothing, a checkout web view, or a connection error with
 * a retry. While state.isLoading is true, the body is wrapped by CenteredLoaderWidget and covered
 * by an overlay that swallows touches. Nothing changes on screen until the caller supplies a new
 * state.
 */
package de.taltenex.features.checkout.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.presentation.CenteredLoaderWidget
import de.taltenex.features.core.presentation.TaltenexWebViewCallbacks
import de.taltenex.features.core.presentation.TaltenexWebViewConfig
import de.taltenex.features.core.presentation.TaltenexWebViewWidget
import de.taltenex.features.errorcase.presentation.NoConnectionErrorCase
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.listener.WebListener
import de.taltenex.presentation.components.TaltenexTopAppBar
import de.taltenex.presentation.components.NavigationIcon
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.overlayPrimary

@Composable
internal fun CheckoutScreen(
    state: CheckoutState,
    webListener: WebListener,
    trackingManager: TrackingManager,
    onAction: (CheckoutAction) -> Unit
) {
    Scaffold(
        topBar = { CheckoutTopBar(onAction) },
        containerColor = taltenexWhite
    ) { innerPadding ->
        CenteredLoaderWidget (
            loading = state.isLoading
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(taltenexWhite)
            ) {

                CheckoutContentArea(state, webListener, trackingManager, onAction)

                // The blocker comes after the content in the same Box, so it is drawn on top.
                // matchParentSize makes it cover the Box without changing how the Box itself is
                // measured.
                if (state.isLoading) {
                    TouchBlocker(Modifier.matchParentSize())
                }
            }
        }
    }
}

// Consumes every pointer event so the content underneath can't be touched.
@Composable
private fun TouchBlocker(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .pointerInput(Unit) {
                awaitPointerEventScope {
                    // The loop has no exit of its own. It stops when the pointerInput coroutine is
                    // cancelled, which happens when the blocker leaves composition as isLoading
                    // turns false. The Unit key keeps the handler from restarting on
                    // recomposition.
                    while (true) {
                        // Reading in the Initial pass consumes each change as early as possible,
                        // so handlers that run in later passes see it as already consumed.
                        val e = awaitPointerEvent(PointerEventPass.Initial)

                        e.changes.forEach { it.consume() }
                    }
                }
            }
    )
}

@Composable
private fun CheckoutTopBar(
    onAction: (CheckoutAction) -> Unit
) {
    // onSizeChanged runs after layout and again on every size change. The height therefore covers
    // the app bar plus the 1dp divider below it, in pixels.
    Column(
        modifier = Modifier.onSizeChanged { size ->
            onAction(CheckoutAction.TopBarHeightChanged(size.height))
        }
    ) {
        TaltenexTopAppBar(
            title = "",
            containerColor = overlayPrimary,
            contentColor = taltenexBluishGrey,
            icon = NavigationIcon.Close,
            onNavigationClick = { onAction(CheckoutAction.CloseCheckout) }
        )
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(taltenexGrey)
        )
    }
}

@Composable
private fun CheckoutContentArea(
    state: CheckoutState,
    listener: WebListener,
    manager: TrackingManager,
    onAction: (CheckoutAction) -> Unit
) {
    when (state.content) {
        // This branch renders nothing, so during loading the only feedback is the outer loader
        // widget and the touch blocker.
        CheckoutContent.Loading -> Unit
        CheckoutContent.WebView -> TaltenexWebViewWidget(
            url = state.url,
            webListener = listener,
            trackingManager = manager,
            modifier = Modifier.fillMaxSize(),
            config = TaltenexWebViewConfig(
                isCheckout = true,
            ),
            loadToken = state.reloadToken,
            callbacks = TaltenexWebViewCallbacks(
                onLoadingFinished = { onAction(CheckoutAction.WebViewLoadingFinished) },
                onError = { onAction(CheckoutAction.WebViewError) },
                onNoWebView = { e: Exception -> onAction(CheckoutAction.NoWebView(e)) },
                onWebViewPageTracked = { type, title ->
                    onAction(CheckoutAction.WebViewPageTracked(type, title))
                }
            )
        )
        CheckoutContent.Error -> NoConnectionErrorCase(
            modifier = Modifier.fillMaxSize(),
            color = taltenexGreen,
            messageRes = if (Utils.checkConnection(LocalContext.current)) R.string.checkout_error_loading_copy else R.string.error_loading_offline
        ) {
            // Retry only sends Reload. Leaving the error content depends on whoever handles that
            // action.
            onAction(CheckoutAction.Reload)
        }
    }
}
