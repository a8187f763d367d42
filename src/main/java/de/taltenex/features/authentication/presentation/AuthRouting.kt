/*
 * Hosts the authentication flow as a nested navigation graph with a login screen at its root and a
 * password recovery screen pushed on top of it. Login form state and callbacks come from the
 * caller. The recovery screen has its own view model, tied to its back stack entry. Both screens
 * send events out through the shared AuthHostActions, and recovery is left by popping the back
 * stack.
 */
package de.taltenex.features.authentication.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import de.taltenex.presentation.components.NavigationIcon

/**
 * Animation duration for the push/pop screen-transition slides inside the auth flow, in
 * milliseconds.
 */
private const val SLIDE_DURATION_MS = 300

/** The pre-built spec reused for every slide transition inside the auth flow. */
private val slideSpec: TweenSpec<IntOffset> = tween(durationMillis = SLIDE_DURATION_MS)

/**
 * The auth flow's own [NavHost]. Login is the start destination; password recovery is pushed
 * on top of it.
 *
 * Back presses on the password recovery step are handled here and return to the login form.
 */
@Composable
fun AuthRouting(
    navController: NavHostController,
    loginState: LoginViewModel.LoginFormState,
    backgroundColor: Color,
    navBarColor: Color,
    actions: AuthHostActions = AuthHostActions(),
    nav: NavigationIcon = NavigationIcon.Back,
    forgotPasswordViewModel: @Composable (NavBackStackEntry) -> ForgotPasswordViewModel = {
        hiltViewModel<ForgotPasswordViewModel>(it)
    },
) {
    // Observed as state so that the back handler below is re-enabled or disabled whenever the
    // visible destination changes.
    val backStackEntry by navController.currentBackStackEntryAsState()

    // Back acts locally while the password-reset step is shown: back leaves that step and
    // returns to the login form.
    val onPasswordResetStep = backStackEntry?.destination?.route == AuthRoute.FORGOT_PASSWORD_ROUTE
    // Enabled only on the recovery route. On login it stays disabled, so back presses pass on to
    // whichever handler sits outside this flow.
    BackHandler(enabled = onPasswordResetStep) {
        navController.popBackStack()
    }

    // A push slides the new screen in from the right edge (offset equals full width) and the old
    // one out to the left. A pop reverses both directions. The start destination string must match
    // the login route registered below.
    NavHost(
        navController = navController,
        startDestination = "LOGIN",
        enterTransition = { slideInHorizontally(slideSpec) { it } },
        exitTransition = { slideOutHorizontally(slideSpec) { -it } },
        popEnterTransition = { slideInHorizontally(slideSpec) { -it } },
        popExitTransition = { slideOutHorizontally(slideSpec) { it } },
    ) {
        composable("LOGIN") {
            LoginDestination(
                loginState = loginState,
                backgroundColor = backgroundColor,
                navBarColor = navBarColor,
                nav = nav,
                actions = actions,
                onForgotPassword = {
                    navController.navigate(AuthRoute.forgotPasswordRoute(loginState.email))
                },
            )
        }
        composable(
            route = AuthRoute.FORGOT_PASSWORD_ROUTE,
            arguments = listOf(
                navArgument("email") {
                    type = NavType.StringType
                    // Used when the route omits the email argument, so reading it below finds a
                    // value whenever the argument is absent.
                    defaultValue = ""
                },
            ),
        ) { backStackEntry ->
            val forgotPasswordViewModel = forgotPasswordViewModel(backStackEntry)
            ForgotPasswordDestination(
                viewModel = forgotPasswordViewModel,
                prefillEmail = backStackEntry.arguments?.getString("email"),
                backgroundColor = backgroundColor,
                navBarColor = navBarColor,
                actions = actions,
                onDone = { navController.popBackStack() },
            )
        }
    }
}

/**
 * Turns AuthHostActions into LoginScreenActions. The forgot-password click is replaced with local
 * navigation instead of an outward callback.
 */
@Composable
private fun LoginDestination(
    loginState: LoginViewModel.LoginFormState,
    backgroundColor: Color,
    navBarColor: Color,
    nav: NavigationIcon,
    actions: AuthHostActions,
    onForgotPassword: () -> Unit,
) {
    // Keyed on Unit, so tracking fires once each time the destination enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { actions.onTrackLogin() }
    LoginScreen(
        loginState,
        backgroundColor,
        navBarColor,
        nav,
        LoginScreenActions(
            onFieldChange = actions.onLoginFieldChange,
            onFieldFocusLost = actions.onLoginFieldFocusLost,
            onLoginClick = actions.onLoginClick,
            onForgotPasswordClick = onForgotPassword,
            onBackClick = actions.onBackFromLogin,
            onTopBarHeightChanged = actions.onTopBarHeightChanged,
        ),
    )
}

/**
 * Connects the recovery view model to its screen and turns the one-shot results into navigation
 * and outward callbacks.
 */
@Composable
private fun ForgotPasswordDestination(
    viewModel: ForgotPasswordViewModel,
    prefillEmail: String?,
    backgroundColor: Color,
    navBarColor: Color,
    actions: AuthHostActions,
    onDone: () -> Unit,
) {
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    // Prefills the email and tracks the screen only once per entry into composition, so typed
    // input is not overwritten on recomposition.
    LaunchedEffect(Unit) {
        viewModel.prefillEmail(prefillEmail)
        actions.onTrackForgotPassword()
    }

    // React to the one-shot result and reset it once handled.
    val result = viewState.result
    // The result is reset before reacting so each outcome is handled once. Without the reset, a
    // second failure would leave the key at false and the effect would not relaunch.
    LaunchedEffect(result) {
        when (result) {
            null -> Unit
            true -> {
                viewModel.onResultHandled()
                onDone()
                actions.onPasswordMailSent()
            }
            false -> {
                viewModel.onResultHandled()
                actions.onRequestFailed()
            }
        }
    }

    ForgotPasswordScreen(
        viewState,
        backgroundColor,
        navBarColor,
        ForgotPasswordScreenActions(
            onFieldChange = viewModel::updateField,
            onFieldFocusLost = viewModel::validateField,
            onSendClick = { if (!viewModel.submit()) actions.onInvalidForm() },
            onBackClick = onDone,
            onTopBarHeightChanged = actions.onTopBarHeightChanged,
        ),
    )
}
