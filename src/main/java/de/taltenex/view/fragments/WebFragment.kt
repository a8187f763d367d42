/*
 * Hosts a full-screen web page inside a Compose screen, built in code on a FrameLayout that also
 * holds an overlay container for snackbars. onCreate reads the arguments: URL, title, init script,
 * subpage type and flags. onViewCreated passes them into the view model and WebScreen, then starts
 * the first load. WebListener callbacks from the page lead to view model calls, deep link
 * handling, product detail navigation or a session login. A local broadcast receiver is registered
 * between onStart and onStop and passes PDF loading and PDF error messages into the screen.
 */
package de.taltenex.view.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.features.core.common.CookieHandler
import de.taltenex.features.core.presentation.TaltenexWebViewCallbacks
import de.taltenex.features.core.presentation.TaltenexWebViewConfig
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.deeplink.domain.model.PageType
import de.taltenex.features.deeplink.domain.model.SubPageType
import de.taltenex.features.web.presentation.WebScreen
import de.taltenex.features.web.presentation.WebScreenWebView
import de.taltenex.features.web.presentation.WebViewModel
import de.taltenex.model.backend.exception.NoWebViewException
import de.taltenex.model.utils.UrlUtils
import de.taltenex.model.utils.listener.WebListener
import de.taltenex.presentation.components.NavigationIcon
import de.taltenex.view.shared.PageReferrer
import de.taltenex.view.views.AnimatedContainer
import de.taltenex.view.views.FamilyCardInformationBottomSheet
import de.taltenex.view.views.SnackBar
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Handles the usage of web pages in a modal dialog. The header provides a close button in
 * order to dismiss this fragment.
 */
@AndroidEntryPoint
class WebFragment : Hilt_WebFragment(), WebListener {

    private val webViewModel by viewModels<WebViewModel>()
    /**
     * Read from the arguments with getInt, so it is 0 when the key is absent; only the value 2
     * together with familyCardReq selects the family card close path.
     */
    private var authTarget: Int? = null
    private var familyCardReq = false
    /**
     * Held only between bindViews and onDestroyView; moveSnackBarBelowTopBar does nothing while it
     * is null.
     */
    private var snackBarContainer: AnimatedContainer? = null

    /**
     * Stays null when the argument is missing or empty, and is then passed to the view model's
     * load as null.
     */
    private var url: String? = null
    private var withCloseButton: Boolean = true
    private var toolbarTitle = ""
    private var customScript: String? = null
    private var deeplinkSubPageType: SubPageType? = null
    private var localReceiver: LocalReceiver? = null
    @Inject lateinit var cookieHandler: CookieHandler
    private var composeView: ComposeView? = null

    /**
     * Must run after the view exists, because the callback is tied to viewLifecycleOwner and is
     * removed when the view is destroyed.
     */
    private fun createBackPressedDispatcher() {
        // The callback is enabled only under the same condition that makes closeOverlay finish the
        // activity. In every other case a back press goes past it to the activity. Because of
        // this, the onBackPressed call in closeOverlay's else branch cannot reach this callback
        // again.
        val backPressedCallback = object : OnBackPressedCallback(
            authTarget == 2 && familyCardReq
        ) {
            override fun handleOnBackPressed() {
                closeOverlay()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Receives the measured top bar height from WebScreen, so the snackbar shows under the bar and
     * not over it.
     */
    private fun moveSnackBarBelowTopBar(topBarHeight: Int) {
        snackBarContainer?.let { container ->
            (container.layoutParams as FrameLayout.LayoutParams).topMargin = topBarHeight
            // Assigning the same params object again makes the view take up the changed margin and
            // lay out again. Changing the field alone does not do that.
            container.layoutParams = container.layoutParams
        }
    }

    /**
     * Handles the events WebScreen emits. Reload starts a fresh load of the original URL, while
     * onReloadUrl asks the view model to reload.
     */
    private fun onEvent(event: Event) {
        when (event) {
            is Event.NavigateBack -> closeOverlay()

            is Event.Reload -> webViewModel.load(url = url)

            else -> { /* No direct implementation yet */ }
        }
    }

    /**
     * Builds the view tree in code rather than from XML: a full-size ComposeView with the snackbar
     * container added after it. The container therefore lies on top in the FrameLayout's drawing
     * order.
     */
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val layout = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            fitsSystemWindows = true
        }

        ViewCompat.setOnApplyWindowInsetsListener(layout) { _, windowInsets -> windowInsets }

        val newWebView = ComposeView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Keeps the composition alive until the view tree's lifecycle is destroyed. This suits
            // a fragment whose view can be recreated while the fragment itself remains.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        this.composeView = newWebView

        val newSnackbarContainer = AnimatedContainer(context).apply {
            // Given a fixed id so code that looks up the snackbar container by id can find this
            // programmatic view.
            id = R.id.snackbar_container
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        this.snackBarContainer = newSnackbarContainer

        layout.apply {
            addView(newWebView)
            addView(newSnackbarContainer)
        }

        return layout
    }

    /**
     * Two exits. Inside the family card flow after registration, it marks customer data as
     * loading, sets the family card result code and finishes the host activity. Otherwise it hands
     * off to the activity's normal back handling.
     */
    override fun closeOverlay() {
        if (authTarget == 2 && familyCardReq) {
            sessionManager.updateCustomerDataLoading(true)
            activity?.setResult(FamilyCardInformationBottomSheet.FAMILYCARD_FLOW_AFTER_REGISTRATION)
            activity?.finish()
        } else {
            activity?.onBackPressed()
        }
    }

    override val hidesToolbar: Boolean = true

    override fun onCheckoutEmpty() {
        // no implementation yet
    }

    override fun onCheckoutFinished(bingo: Boolean) {
        // no implementation yet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With null arguments none of this runs, and the defaults stand: no URL, empty title, no
        // script, close button shown.
        arguments?.let { bundle ->
            val urlArgument = bundle.getString(ARG_URL)
            if (!urlArgument.isNullOrEmpty()) {
                // Any value without "https" in it is treated as relative. For example, "/account"
                // becomes the base URL followed by "/account", while a full https address is kept
                // as it is.
                url = if (!urlArgument.contains("https")) {
                    UrlUtils.getBaseUrl(context) + urlArgument
                } else {
                    urlArgument
                }
            }

            // From API 33 onward the typed getSerializable overload is used. Older versions use
            // the untyped call with a safe cast, so a value of another type gives null.
            deeplinkSubPageType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(ARG_DEEPLINK_SUBPAGE_TYPE, SubPageType::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(ARG_DEEPLINK_SUBPAGE_TYPE) as? SubPageType
            }

            // A title of exactly "Details" is dropped and the title stays empty. A missing title
            // also ends as an empty string.
            if (bundle.getString(ARG_TITLE) != IGNORE_TITLE_DETAILS_STRING) {
                toolbarTitle = bundle.getString(ARG_TITLE) ?: ""
            }

            customScript = bundle.getString(ARG_CUSTOM_JSCRIPT)
            authTarget = bundle.getInt("ARG_AUTHENTICATION_TARGET")
            familyCardReq = bundle.getBoolean("ARG_FAMILY_CARD_REQ", false)
            withCloseButton = bundle.getBoolean(ARG_WITH_CLOSE_BUTTON, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the view references are released here to avoid
        // holding views from a destroyed tree.
        composeView = null
        snackBarContainer = null
    }

    override fun onPageView() {
        // no implementation yet
    }

    /**
     * Expects a ChildStackFragment tagged "ChildStackFragmentWebView" in the activity's fragment
     * manager. The cast throws if there is none. The detail fragment is pushed onto that stack
     * with the web view referrer and path.
     */
    override fun onProductDetailCalled(productId: String) {
        activity?.let {
            val childStackFragment =
                it.supportFragmentManager.findFragmentByTag("ChildStackFragmentWebView")
                    as ChildStackFragment
            val childProductFragment = Bundle().apply {
                putString("ARG_FRAGMENT_TAG", "ChildStackFragmentWebView")
                putString("ARG_PRODUCT_ID", productId)
                putString("ARG_REFERRER", PageReferrer.WEBVIEW.toString())
                putInt("ARG_COLOR_ID", R.color.taltenex_yellow)
                putStringArrayList("ARG_PATH", arrayListOf("Webview"))
            }
            childStackFragment.addChildFragment(
                ProductDetailFragment.newInstance(childProductFragment),
                "DetailFragment",
                true,
                true
            )
        }
    }

    override fun onReceivedError() {
        // no implementation yet
    }

    /**
     * Hands the web session's cookies over to the app first, then logs in with the stored email
     * and password. Both must be present, since !! throws on null. The profile is loaded in the
     * fragment's lifecycle scope once login reports back.
     */
    override fun onRegistrationComplete() {
        cookieHandler.adoptWebSession()
        val username = customerLoginDataRepository.getUserEmail()!!
        val password = customerLoginDataRepository.getUserPassword()!!
        sessionManager.login(username, password) {
            lifecycleScope.launch {
                sessionManager.loadUserProfileData(false, customerRepository)
            }
        }
    }

    override fun onReloadUrl() {
        webViewModel.reload()
    }

    override fun onStart() {
        super.onStart()
        // Listens for exactly the two actions that LocalReceiver handles.
        val filter = IntentFilter().apply {
            addAction("WEBVIEW_ERROR_LOADING_PDF")
            addAction("WEBVIEW_PDF_LOADING_ANIMATION")
        }
        localReceiver = LocalReceiver()
        // A new receiver is made on each start. It is registered with the application context so
        // that onStop unregisters it from the same LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .registerReceiver(localReceiver!!, filter)
    }

    override fun onStop() {
        super.onStop()
        localReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext().applicationContext)
                .unregisterReceiver(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content lambda reads the fragment fields when it runs, after onCreate has set them.
        // The state collected from the view model drives recomposition.
        composeView?.setContent {
            val state = webViewModel.state.collectAsState().value

            val webViewCallbacks = TaltenexWebViewCallbacks(
                onLoadingFinished = webViewModel::onWebViewLoadingFinished,
                onError = webViewModel::onWebViewError,
                onNoWebView = {
                    finishWithException(it ?: NoWebViewException("no webview available"))
                },
                onWebViewPageTracked = this@WebFragment::trackWebViewPageViewIfAttached
            )

            val webViewConfig = TaltenexWebViewConfig(
                customInitScript = customScript,
                deeplinkSubPageType = deeplinkSubPageType
            )

            val webScreenWebView = WebScreenWebView(
                webListener = this@WebFragment,
                trackingManager = trackingManager,
                callbacks = webViewCallbacks,
                config = webViewConfig
            )

            WebScreen(
                state = state,
                title = toolbarTitle,
                navIcon = if (withCloseButton) NavigationIcon.Close else NavigationIcon.Back,
                webView = webScreenWebView,
                onEvent = this@WebFragment::onEvent,
                onHeightChanged = this@WebFragment::moveSnackBarBelowTopBar
            )
        }
        createBackPressedDispatcher()
        // The first load starts only after the content and the back callback are in place.
        webViewModel.load(url)
    }

    override fun openCheckoutSuccess(bingo: Boolean, orderId: String, username: String) {
        // no implementation yet
    }

    /**
     * Theme world pages open on the modal child stack, and all other page types on the web view
     * child stack. Nothing happens if the fragment is detached.
     */
    override fun openDeeplink(deeplink: Deeplink) {
        context?.let {
            deeplinkHandler.executeBffDeeplink(
                it,
                deeplink,
                false,
                if (deeplink.pageType == PageType.THEME_WORLD) "ChildStackFragmentModal" else "ChildStackFragmentWebView"
            )
        }
    }

    override fun openWebUrl(url: String) {
        webViewModel.openUrl(url)
    }

    inner class LocalReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "WEBVIEW_PDF_LOADING_ANIMATION" -> {
                    val isPdfLoaderActive =
                        intent.getBooleanExtra("WEBVIEW_PDF_LOADING_ANIMATION_MESSAGE", false)
                    webViewModel.setPdfLoading(isPdfLoaderActive)
                }

                "WEBVIEW_ERROR_LOADING_PDF" -> {
                    // Falls back to the generic error text when the broadcast has no message.
                    val errorMessage = intent.getStringExtra("WEBVIEW_ERROR_LOADING_PDF_MESSAGE")
                        ?: context.getString(R.string.app_error_generic)
                    this@WebFragment.showSnackBar(SnackBar.TYPE_ERROR, errorMessage)
                }
            }
        }
    }

    companion object {

        const val TAG = "WebFragment"
        const val ARG_URL = "ARG_URL"
        /**
         * This key is the same one onCreate reads with a default of true, so the close button
         * shows unless the caller passes false.
         */
        const val ARG_WITH_CLOSE_BUTTON = "ARG_WITHOUT_CLOSE_BUTTON"
        const val ARG_DEEPLINK_SUBPAGE_TYPE = "ARG_DEEPLINK_SUBPAGE_TYPE"

        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_CUSTOM_JSCRIPT = "ARG_CUSTOM_JSCRIPT"
        const val IGNORE_TITLE_DETAILS_STRING = "Details"

        /**
         * Passing null is allowed and leaves every setting at its default.
         */
        fun newInstance(params: Bundle?): WebFragment {
            val fragment = WebFragment()
            fragment.arguments = params
            return fragment
        }
    }
}
