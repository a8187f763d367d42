/*
 * Shows the order history as a Compose screen inside a plain frame, with an animated snackbar
 * container layered on top. bindViews builds both views. onViewCreated fills the Compose view from
 * OrderHistoryViewModel state and starts a load, and onResume loads again. Web callbacks from the
 * screen go to the view model, the deeplink handler or a back press, while several WebListener
 * hooks do nothing. Between onStart and onStop a local broadcast receiver turns PDF error and PDF
 * loading broadcasts into a snackbar or a view model flag.
 */
package de.taltenex.view.fragments.profile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.features.core.presentation.TaltenexWebViewCallbacks
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.profile.presentation.OrderHistoryViewModel
import de.taltenex.features.profile.presentation.OrderScreen
import de.taltenex.model.backend.exception.NoWebViewException
import de.taltenex.model.utils.listener.WebListener
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.views.AnimatedContainer
import de.taltenex.view.views.SnackBar

@AndroidEntryPoint
class OrderFragment : TabFragment(), WebListener {

    companion object {
        /**
         * The bundle is stored as the fragment arguments unchanged, and a null bundle leaves the
         * arguments null.
         */
        fun newInstance(params: Bundle?) = OrderFragment().apply { arguments = params }
    }

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives view recreation
     * but not the fragment itself.
     */
    private val orderViewModel: OrderHistoryViewModel by viewModels()

    /**
     * Holds a value only between bindViews and onDestroyView.
     */
    private var composeView: ComposeView? = null

    override val hidesToolbar: Boolean = true

    override fun bindViews(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            fitsSystemWindows = true
            // Once a listener is set, the framework calls it instead of the frame's own inset
            // handling. Returning the insets unchanged passes them on to the child views.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _: View, insets: WindowInsetsCompat -> insets }
            composeView = ComposeView(context).apply {
                layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                // Disposes the composition when the view tree's lifecycle owner is destroyed,
                // which ties it to the fragment's view rather than the fragment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
            snackBarContainer = AnimatedContainer(context).apply {
                id = R.id.snackbar_container
                layoutParams = FrameLayout.LayoutParams(
                    MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // Children added later draw on top, so the snackbar container added next overlays the
            // Compose content.
            addView(composeView)
            addView(snackBarContainer)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view references lets the views be collected while the fragment instance
        // itself stays alive.
        composeView = null
        snackBarContainer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews has already created composeView by this point. The safe call only matters if
        // it returned without one.
        composeView?.setContent {
            // collectAsState recomposes OrderScreen on every new state the view model emits.
            val state by orderViewModel.state.collectAsState()
            OrderScreen(
                state = state,
                webListener = this@OrderFragment,
                trackingManager = trackingManager,
                onEvent = ::onEvent,
                webViewCallbacks = TaltenexWebViewCallbacks(
                    onLoadingFinished = orderViewModel::onWebViewLoadingFinished,
                    onError = orderViewModel::onWebViewError,
                    onNoWebView = { finishWithException(it ?: NoWebViewException("no webview available")) },
                    onWebViewPageTracked = { pageType, pageName ->
                        trackWebViewPageViewIfAttached(pageType, pageName)
                    }
                ),
                onHeightChanged = ::moveSnackBarBelowTopBar
            )
        }
        // onResume loads as well, so each return to the foreground refreshes the list.
        orderViewModel.loadOrderHistory()
    }

    override fun onResume() {
        super.onResume()
        orderViewModel.loadOrderHistory()
    }

    private fun onEvent(event: Event) {
        // Only NavigateBack and Reload are handled, and every other event is ignored.
        when (event) {
            is Event.NavigateBack -> {
                activity?.onBackPressed()
            }
            is Event.Reload -> orderViewModel.loadOrderHistory()
            else -> Unit
        }
    }

    override fun onReloadUrl() = Unit
    override fun onReceivedError() = Unit
    override fun onProductDetailCalled(productId: String) = Unit
    override fun onRegistrationComplete() = Unit
    override fun openCheckoutSuccess(bingo: Boolean, orderId: String, username: String) = Unit
    override fun onPageView() = Unit
    override fun onCheckoutFinished(bingo: Boolean) = Unit
    override fun onCheckoutEmpty() = Unit

    override fun openWebUrl(url: String) {
        orderViewModel.openUrl(url)
    }

    override fun openDeeplink(deeplink: Deeplink) {
        // Nothing happens while the fragment has no context, for example after it is detached.
        context?.let { ctx ->
            deeplinkHandler.executeBffDeeplink(
                ctx,
                deeplink,
                false,
                "ChildStackFragmentProfile"
            )
        }
    }

    override fun closeOverlay() {
        activity?.onBackPressed()
    }

    private var snackBarContainer: AnimatedContainer? = null
    private var localReceiver: LocalReceiver? = null

    override fun onStart() {
        super.onStart()
        // A new receiver is created on each start. It is registered with the application context's
        // LocalBroadcastManager, the same instance onStop uses to unregister it.
        localReceiver = LocalReceiver().also { receiver ->
            val filter = IntentFilter().apply {
                addAction("WEBVIEW_ERROR_LOADING_PDF")
                addAction("WEBVIEW_PDF_LOADING_ANIMATION")
            }
            LocalBroadcastManager.getInstance(requireContext().applicationContext)
                .registerReceiver(receiver, filter)
        }
    }

    override fun onStop() {
        super.onStop()
        localReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext().applicationContext)
                .unregisterReceiver(it)
        }
    }

    /**
     * If the top bar reports a height of 168 px, the container gets a 168 px top margin and
     * appears just below the bar.
     */
    private fun moveSnackBarBelowTopBar(heightPx: Int) {
        snackBarContainer?.let { container ->
            (container.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = heightPx
                // Assigning layoutParams again requests a new layout. Changing the margin on the
                // existing object alone would not.
                container.layoutParams = this
            }
        }
    }

    /**
     * Declared inner so it can reach showSnackBar and orderViewModel on the fragment.
     */
    inner class LocalReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "WEBVIEW_ERROR_LOADING_PDF" -> {
                    // When the message extra is absent, the generic error string is shown instead.
                    showSnackBar(
                        SnackBar.TYPE_ERROR,
                        intent.getStringExtra("WEBVIEW_ERROR_LOADING_PDF_MESSAGE") ?: context.getString(R.string.app_error_generic)
                    )
                }
                "WEBVIEW_PDF_LOADING_ANIMATION" -> {
                    // A missing extra reads as false, which turns the PDF loading indicator off.
                    val show = intent.getBooleanExtra("WEBVIEW_PDF_LOADING_ANIMATION_MESSAGE", false)
                    orderViewModel.setPdfLoading(show)
                }
            }
        }
    }
}
