/*
 * Hosts the login and forgot-password screens in a fragment whose root FrameLayout stacks a
 * Compose view under a snackbar container. The Compose content is driven by the view model's
 * state, and user actions come back through AuthHostActions into the view model or into fragment
 * callbacks that show snackbars, send tracking or navigate. The result of a login is not read from
 * the submit call but from the session manager's profile state, collected while the view is
 * started. That state either leaves the screen, opens checkout, or reports failure and restores
 * the guest session.
 */
package de.taltenex.view.fragments.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.CheckoutAuthActivity
import de.taltenex.features.authentication.presentation.AuthHostActions
import de.taltenex.features.authentication.presentation.AuthRoute
import de.taltenex.features.authentication.presentation.AuthRouting
import de.taltenex.features.authentication.presentation.LoginViewModel
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.model.singletons.SessionManager
import de.taltenex.presentation.components.NavigationIcon
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexGreenForeColor
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.views.AnimatedContainer
import de.taltenex.view.views.SnackBar
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(), SnackBar.SnackBarListener {
    companion object {
        const val TAG = "LoginFragment"
        const val RESULT_LOGIN_CLOSED = 10

        /**
         * Arguments may be null; authTarget then stays null, which gives the bluish grey colours
         * and the Back icon.
         */
        fun newInstance(params: Bundle?): LoginFragment {
            val fragment = LoginFragment()
            fragment.arguments = params
            return fragment
        }
    }

    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Assigned from inside the composition, so it stays null until the first composition
     * completes, and calls like onTextLink do nothing before then.
     */
    private var navController: NavHostController? = null
    private var composeView: ComposeView? = null
    private var snackBarContainer: AnimatedContainer? = null
    /**
     * Chooses the button colours, the navigation icon and whether a completed login opens checkout
     * or goes back.
     */
    private var authTarget: Int? = null

    override val hidesToolbar: Boolean get() = true

    /**
     * Builds the view tree in code: a full-size Compose view and a top-aligned snackbar container
     * of wrap-content height.
     */
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val root = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            fitsSystemWindows = true
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets }
        }

        composeView = ComposeView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Disposes the composition with the view tree's lifecycle, so it ends along with the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        snackBarContainer = AnimatedContainer(context).apply {
            id = R.id.snackbar_container
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Children added later draw on top, so this order keeps snackbars above the Compose
        // content.
        root.addView(composeView)
        root.addView(snackBarContainer)

        return root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getInt returns 0 when the key is absent, so a bundle without it gives authTarget 0
        // (yellow, Close icon), unlike null arguments, which leave it null.
        arguments?.let { authTarget = it.getInt("ARG_AUTHENTICATION_TARGET") }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Runs before super so the view is still attached when the keyboard is hidden.
        hideKeyboard(view)
        super.onDestroyView()
        // Dropped after super so the fragment holds no view references past the view's
        // destruction.
        composeView = null
        snackBarContainer = null
        navController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView?.setContent {
            val uiState by loginViewModel.state.collectAsStateWithLifecycle()
            val controller = rememberNavController()
            // rememberNavController keeps one controller across recompositions, and SideEffect
            // publishes it only after a composition succeeds.
            SideEffect { navController = controller }

            AuthRouting(
                navController = controller,
                loginState = uiState,
                backgroundColor = loginButtonColor(),
                navBarColor = loginButtonContentColor(),
                actions = AuthHostActions(
                    onLoginFieldChange = loginViewModel::updateField,
                    onLoginFieldFocusLost = loginViewModel::validateField,
                    onLoginClick = ::onLoginClick,
                    onBackFromLogin = ::goBack,
                    onPasswordMailSent = ::showPasswordMailSent,
                    onInvalidForm = ::showFormError,
                    onRequestFailed = ::showServerError,
                    onTrackLogin = ::trackLoginView,
                    onTrackForgotPassword = ::trackForgotPasswordView,
                    onTopBarHeightChanged = ::moveSnackBarBelowTopBar
                ),
                nav = if (authTarget == 0)
                    NavigationIcon.Close else NavigationIcon.Back
            )
        }

        // Collection is tied to viewLifecycleOwner, so it ends with this view and starts again for
        // a new one.
        observeSessionState()
    }

    /**
     * Dismissing a snackbar needs no action here.
     */
    override fun onDismiss(view: View) {}

    /**
     * Opens the forgot-password route, passing the email currently held in the login state.
     */
    override fun onTextLink(view: View) {
        navController?.navigate(AuthRoute.forgotPasswordRoute(loginViewModel.state.value.email))
    }

    /**
     * For example, 2 gives yellow, TARGET_CHECKOUT gives green and null gives bluish grey; if
     * TARGET_CHECKOUT were 0 or 2, the first branch would win.
     */
    private fun loginButtonColor() = when (authTarget) {
        0, 2 -> taltenexYellow
        CheckoutAuthActivity.TARGET_CHECKOUT -> taltenexGreen
        else -> taltenexBluishGrey
    }

    /**
     * Uses the same branches as loginButtonColor, so each background keeps its matching
     * foreground.
     */
    private fun loginButtonContentColor() = when (authTarget) {
        0, 2 -> taltenexYellowForeColor
        CheckoutAuthActivity.TARGET_CHECKOUT -> taltenexGreenForeColor
        else -> taltenexWhite
    }

    /**
     * Receives the top bar height in pixels from Compose. The params are reassigned so the new
     * margin takes effect and the snackbar sits below the bar.
     */
    private fun moveSnackBarBelowTopBar(topBarHeightPx: Int) {
        snackBarContainer?.let {
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.topMargin = topBarHeightPx
            it.layoutParams = params
        }
    }

    private fun onLoginClick() {
        // A true result only means the form was submitted; success is handled later through the
        // session state in observeSessionState.
        if (loginViewModel.submit()) return
        showFormError()
    }

    private fun observeSessionState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the fragment's view drops below STARTED and restarts when it
            // returns, so session changes are handled only while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionManager.profileState.collect { profile ->
                    when (profile.loginState) {
                        SessionManager.LoginState.LOGGED_IN_USER -> onLoginComplete()
                        SessionManager.LoginState.LOGIN_ERROR,
                        SessionManager.LoginState.LOGIN_NOT_FOUND -> {
                            onLoginFailed(null)
                            // Failure is reported before the guest session is restored.
                            sessionManager.restoreGuestSession()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun onLoginComplete() {
        // Only the checkout target opens checkout; every other value, null included, goes back.
        if (authTarget == CheckoutAuthActivity.TARGET_CHECKOUT) gotoCheckout()
        else goBack()
    }

    private fun onLoginFailed(failure: Throwable?) {
        // The view model is reset first. handleError then gets null here, so it has no throwable
        // to work from.
        loginViewModel.onLoginFailed()
        handleError(failure)
    }

    private fun goBack() {
        // This result code is set on the close path and on a completed login alike. It is set
        // before going back, since a finishing activity has already handed on its result.
        activity?.setResult(RESULT_LOGIN_CLOSED)
        activity?.onBackPressed()
    }

    private fun gotoCheckout() {
        val args = Bundle().apply {
            // Forwards the target under the same key; if authTarget is null, the bundle is empty.
            authTarget?.let { putInt("ARG_AUTHENTICATION_TARGET", it) }
        }
        addFragment(CheckoutHostFragment.newInstance(args), "CheckoutHostFragment")
    }

    /**
     * Sends two page views: one to the s2s tracker, and one whose data string is looked up by page
     * key in the configuration map, where a missing key yields null.
     */
    private fun trackLoginView() {
        s2sTrackingViewModel.trackPageView(S2sPageType.KONTO, "Login")
        val pageId = ProfileViewTracking.KontoLogin.key
        trackingViewModel.sendPageViewData(trackingDataString = FeatureConfigurationManager.profilePageViewsTrackingDataString[pageId])
    }

    /**
     * Same pattern as trackLoginView, using the forgot-password page type and key.
     */
    private fun trackForgotPasswordView() {
        s2sTrackingViewModel.trackPageView(S2sPageType.KONTO, "Passwort_vergessen")
        val pageId = ProfileViewTracking.KontoPasswortVergessen.key
        trackingViewModel.sendPageViewData(trackingDataString = FeatureConfigurationManager.profilePageViewsTrackingDataString[pageId])
    }

    private fun showPasswordMailSent() {
        val successText = getString(R.string.forgot_password_success)
        showSnackBar(SnackBar.TYPE_INFORMATION, successText, true)
    }

    private fun showServerError() {
        showSnackBar(SnackBar.TYPE_ERROR, R.string.server_error_default)
    }

    private fun showFormError() {
        showSnackBar(SnackBar.TYPE_ERROR, R.string.form_error_fields, false)
    }
}
