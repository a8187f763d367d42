package de.taltenex.features.checkout.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.listener.WebListener

/**
 * Top-level navigation for checkout: checkout, success, and bingo. Success/bingo are reached via a
 * popUpTo(inclusive) navigate, and Back from them closes the flow entirely (no return to checkout).
 * Navigates only when a non-null [completedPurchase] arrives; the system [BackHandler] closes the
 * current screen.
 */
@Composable
internal fun CheckoutNavHost(
    checkoutState: CheckoutState,
    completedPurchase: CompletedPurchase?,
    webListener: WebListener,
    trackingManager: TrackingManager,
    bingoLayout: CheckoutBingoLayout,
    onAction: (CheckoutAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val navController = rememberNavController()
    // Observed as state so onCheckoutScreen is recomputed on every destination change.
    val backStackEntry by navController.currentBackStackEntryAsState()
    // True while nothing is shown yet or the checkout route is the current destination.
    val onCheckoutScreen = backStackEntry == null || backStackEntry?.destination?.hasRoute<CheckoutRoute>() == true

    // Navigate checkout → success or bingo (inclusive pop drops checkout) whenever [completedPurchase]
    // changes to a non-null value, then acknowledge with [CheckoutAction.PurchaseHandled].
    LaunchedEffect(completedPurchase) {
        // A null purchase leaves the current screen in place; the effect reruns only when
        // completedPurchase changes.
        val current = completedPurchase ?: return@LaunchedEffect
        navController.navigate(
            if (current.bingo) CheckoutBingoRoute else CheckoutSuccessRoute(current.orderId, current.email),
        ) {
            // The inclusive pop removes checkout itself, so success or bingo becomes the only
            // entry and Back cannot return to checkout.
            popUpTo(CheckoutRoute) { inclusive = true }
        }
        // Acknowledged only after navigate has been called, never for a null purchase.
        onAction(CheckoutAction.PurchaseHandled)
    }

    // Back on the checkout screen sends CloseCheckout; on the other destinations it closes the
    // whole flow (CloseFlow).
    BackHandler {
        // Reads onCheckoutScreen when Back is pressed, so it follows the destination reached after
        // navigating.
        onAction(if (onCheckoutScreen) CheckoutAction.CloseCheckout else CheckoutAction.CloseFlow)
    }

    // Milliseconds, shared by all four slides: forward moves slide left, pops slide right.
    val transitionDuration = 300

    NavHost(
        navController = navController,
        startDestination = CheckoutRoute,
        modifier = modifier,
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(transitionDuration))
        },
        exitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(transitionDuration))
        },
        popEnterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(transitionDuration))
        },
        popExitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(transitionDuration))
        },
    ) {
        composable<CheckoutRoute> {
            CheckoutScreen(
                state = checkoutState,
                webListener = webListener,
                trackingManager = trackingManager,
                onAction = onAction,
            )
        }
        composable<CheckoutSuccessRoute> { entry ->
            val route = entry.toRoute<CheckoutSuccessRoute>()
            // Success and bingo pad for the status and navigation bars here; checkout gets no such
            // padding from this host.
            CheckoutSuccessScreen(
                orderId = route.orderId,
                email = route.email,
                onCloseClick = { onAction(CheckoutAction.CloseFlow) },
                modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
            )
        }
        composable<CheckoutBingoRoute> {
            CheckoutBingoScreen(
                showCopy = bingoLayout.showCopy,
                topPadding = bingoLayout.topInset,
                onCloseClick = { onAction(CheckoutAction.CloseFlow) },
                modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
            )
        }
    }
}
