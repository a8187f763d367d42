/*
 * Hosts a checkout flow drawn in Compose inside a full-screen FrameLayout, with a snackbar
 * container layered on top, and serves as the WebListener for the checkout's web content.
 * Arguments are read in onViewCreated, CheckoutViewModel state is collected into CheckoutNavHost,
 * and user actions come back through onAction. A completed purchase goes from openCheckoutSuccess
 * to onPurchaseReported, which asks OrderViewModel for tracking data; observeOrderState then
 * forwards that data to trackingManager. Session cleanup is guarded by the clear flag, which is
 * kept in saved state, and hadError helps decide whether cleanBoot(true) runs.
 */
package de.taltenex.view.fragments.authentication

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.CheckoutInformationViewModel
import de.taltenex.activities.LaunchActivity
import de.taltenex.features.checkout.presentation.CheckoutAction
import de.taltenex.features.checkout.presentation.CheckoutBingoLayout
import de.taltenex.features.checkout.presentation.CheckoutNavHost
import de.taltenex.features.checkout.presentation.CheckoutViewModel
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.order_status.presentation.OrderViewModel
import de.taltenex.model.backend.exception.NoWebViewException
import de.taltenex.model.singletons.AppRateManager
import de.taltenex.model.singletons.DeviceManager
import de.taltenex.model.utils.UrlUtils
import de.taltenex.model.utils.listener.WebListener
import de.taltenex.view.views.AnimatedContainer
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CheckoutHostFragment : Hilt_CheckoutHostFragment(), WebListener {

    /**
     * Both view models are scoped to this fragment, while CheckoutInformationViewModel is shared
     * with the host activity, which supplies the checkout link.
     */
    private val checkoutViewModel: CheckoutViewModel by viewModels()
    private val orderViewModel: OrderViewModel by viewModels()
    private val checkoutInformationViewModel: CheckoutInformationViewModel by activityViewModels()

    private var composeView: ComposeView? = null
    private var snackBarContainer: AnimatedContainer? = null
    /**
     * The toolbar is always hidden while this fragment is shown.
     */
    override val hidesToolbar get() = true

    /**
     * Set once cleanUpSession has run, so the cleanup happens at most once even across
     * instance-state restoration.
     */
    private var clear = false
    /**
     * Once set, this flag stays true and later forces cleanBoot(true) during cleanup.
     */
    private var hadError = false
    /**
     * Stays null only when no arguments were passed at all.
     */
    private var authTarget: Int? = null
    private var email: String? = null

    override fun openWebUrl(url: String) { checkoutViewModel.openUrl(url) }
    override fun openDeeplink(deeplink: Deeplink) {
        deeplinkHandler.executeBffDeeplink(requireContext(), deeplink, false)
    }
    override fun openCheckoutSuccess(bingo: Boolean, orderId: String, username: String) {
        // onPurchaseReported is launched in the fragment's lifecycle scope, which is bound to the
        // fragment rather than to its view.
        lifecycleScope.launch {
            onPurchaseReported(bingo, orderId, username)
        }
    }
    override fun onReloadUrl() { checkoutViewModel.reload() }
    override fun onReceivedError() { hadError = true }

    /**
     * These WebListener callbacks are deliberately no-ops in this host.
     */
    override fun onCheckoutFinished(bingo: Boolean) {}
    override fun onRegistrationComplete() {}
    override fun onProductDetailCalled(productId: String) {}
    override fun onCheckoutEmpty() {}
    override fun onPageView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the cleanup flag, so a recreated fragment does not clean the session a second
        // time.
        clear = savedInstanceState?.getBoolean(STATE_SESSION_CLEARED) == true
        observeOrderState()
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            fitsSystemWindows = true
            // Pass insets through unchanged
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets }
        }
        composeView = ComposeView(inflater.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Disposes the composition when the view-tree lifecycle ends, which here is the
            // fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        snackBarContainer = AnimatedContainer(inflater.context).apply {
            id = R.id.snackbar_container
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The order matters because FrameLayout draws later children on top, so the snackbar
        // container sits above the Compose content.
        root.addView(composeView)
        root.addView(snackBarContainer)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so arguments without this key set
            // authTarget to 0, not null.
            authTarget = it.getInt("ARG_AUTHENTICATION_TARGET")
            email = it.getString(ARG_EMAIL)
        }
        // Converts the status bar height from pixels to dp. For example, 72 px at density 3.0
        // becomes 24.dp.
        val statusBarHeight = (DeviceManager.getInstance().statusBarHeight / resources.displayMetrics.density).dp
        composeView?.setContent {
            val state = checkoutViewModel.state.collectAsStateWithLifecycle()
            val completedPurchase = checkoutViewModel.completedPurchase.collectAsStateWithLifecycle()
            CheckoutNavHost(
                checkoutState = state.value,
                completedPurchase = completedPurchase.value,
                webListener = this@CheckoutHostFragment,
                trackingManager = trackingManager,
                bingoLayout = CheckoutBingoLayout(
                    showCopy = FeatureConfigurationManager.isBingoAllowed,
                    topInset = statusBarHeight,
                ),
                onAction = ::onAction,
            )
        }
        // Runs on every view creation, so a recreated view loads the checkout link again.
        checkoutViewModel.loadCheckout(checkoutInformationViewModel.checkoutLink)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SESSION_CLEARED, clear)
    }

    override fun closeOverlay() {
        // The profileRegistered flag is cleared unless authTarget is exactly 0; a null or any
        // other value clears it.
        if (authTarget == null || authTarget != 0) sessionManager.profileRegistered = false
        sessionManager.profileDataUpdated = false
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cleanUpSession()
        composeView = null
        snackBarContainer = null
    }

    @Suppress("CyclomaticComplexMethod")
    internal fun onAction(action: CheckoutAction) {
        // Receives every action from the Compose checkout UI and routes it to the view model, to
        // navigation or to a local handler.
        when (action) {
            CheckoutAction.CloseCheckout -> closeOverlay()
            CheckoutAction.Reload -> checkoutViewModel.reload()
            CheckoutAction.WebViewLoadingFinished -> checkoutViewModel.onWebViewLoadingFinished()
            CheckoutAction.WebViewError -> onWebViewError()
            is CheckoutAction.NoWebView -> {
                // Falls back to a generic NoWebViewException when the action carries no exception
                // of its own.
                finishWithException(action.exception ?: NoWebViewException("no webview available"))
            }
            is CheckoutAction.WebViewPageTracked -> {
                trackWebViewPageViewIfAttached(action.pageType, action.pageName)
            }
            is CheckoutAction.TopBarHeightChanged -> moveSnackBarBelowTopBar(action.heightPx)
            CheckoutAction.PurchaseHandled -> onConfirmationShown()
            CheckoutAction.CloseFlow -> closeCheckout()
        }
    }

    private fun onConfirmationShown() {
        // cleanUpSession may already call cleanBoot(true) the first time it runs; cleanBoot(false)
        // then always follows.
        checkoutViewModel.onPurchaseHandled()
        cleanUpSession()
        sessionManager.cleanBoot(false)
    }

    private fun onPurchaseReported(bingo: Boolean, orderId: String, username: String) {
        orderViewModel.loadTrackingFor(orderId)
        s2sTrackingViewModel.trackOrderConfirmation(orderId)
        // An email passed in the arguments takes precedence over the username reported by the web
        // page.
        checkoutViewModel.onPurchaseCompleted(bingo, orderId, email ?: username)
        AppRateManager.getInstance().checkForAppRateOverlay()
    }

    private fun onWebViewError() {
        hadError = true
        checkoutViewModel.onWebViewError()
    }

    private fun closeCheckout() {
        // When the fragment is detached there is no context to start LaunchActivity from, so the
        // code only attempts to finish the activity.
        val context = context ?: run {
            activity?.finishWithSlideDown()
            return
        }
        trackingManager.returnedFromBackground = true
        trackingManager.clearDeeplinkParams()
        // Because of CLEAR_TOP, an existing LaunchActivity is brought to the front and the
        // activities above it are cleared; the extras tell it to initialise its tabs and handle a
        // deeplink to the base URL.
        val intent = Intent(context, LaunchActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("initialiseTabs", true)
            putExtra("deeplink_id", "deeplinkPushUrl")
            putExtra("deeplink_additional_value", UrlUtils.getBaseUrl(context))
        }
        context.startActivity(intent)
        activity?.finishWithSlideDown()
    }

    private fun cleanUpSession() {
        // Called from both onDestroyView and onConfirmationShown, so this guard keeps a second
        // call from repeating the work.
        if (!clear) {
            clear = true
            // cleanBoot(true) runs only if a web error occurred or no stored login credentials
            // exist.
            if (hadError || !customerLoginDataRepository.hasCredentials()) sessionManager.cleanBoot(true)
        }
    }

    private fun Activity.finishWithSlideDown() {
        // On API 34 and above the close transition is registered before finish; older versions
        // apply overridePendingTransition after finish instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.anim_stay, R.anim.anim_slide_down)
            finish()
        } else {
            finish()
            overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
        }
    }

    private fun moveSnackBarBelowTopBar(heightPx: Int) {
        snackBarContainer?.let {
            // Reassigning the layout params applies the new top margin, which pushes the snackbar
            // below a top bar of heightPx pixels.
            val lp = it.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = heightPx
            it.layoutParams = lp
        }
    }

    private fun observeOrderState() {
        // Collection starts in onCreate and is tied to the fragment lifecycle, so tracking data is
        // still handled while no view exists.
        lifecycleScope.launch {
            orderViewModel.trackingData.collect { trackingFields ->
                val data = HashMap(trackingFields)
                // The tracking fields are copied twice, once into the map for the view-data call
                // and once for the purchase event, which is sent inside sendBffViewData's
                // callback.
                trackingManager.sendBffViewData(HashMap<String, Any>(data)) {
                    trackingManager.sendPurchaseEvent(data)
                }
            }
        }
    }

    companion object {
        const val TAG = "CheckoutHostFragment"
        const val ARG_EMAIL = "ARG_EMAIL"
        private const val STATE_SESSION_CLEARED = "STATE_SESSION_CLEARED"

        /**
         * Uses the given bundle as the arguments, which are read for ARG_EMAIL and
         * "ARG_AUTHENTICATION_TARGET".
         */
        fun newInstance(params: Bundle?): CheckoutHostFragment = CheckoutHostFragment().apply { arguments = params }
    }
}
