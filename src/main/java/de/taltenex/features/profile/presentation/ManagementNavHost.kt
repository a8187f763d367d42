/*
 * Hosts a nested navigation flow of four screens: a management root, an account deletion intro, a
 * verification step and a finish screen. ManagementNavHost creates its own NavController, so the
 * back stack lives only inside this composable, and leaving the flow goes through the callback
 * parameters. The current destination decides whether the system back press is intercepted. The
 * verification screen's view model state moves the flow to the finish screen once deletion
 * succeeds.
 */
package de.taltenex.features.profile.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import de.taltenex.features.account.presentation.AccountDeletionFinishScreen
import de.taltenex.features.account.presentation.AccountDeletionScreen
import de.taltenex.features.account.presentation.AccountDeletionVerificationScreen
import de.taltenex.features.account.presentation.AccountDeletionViewModel
import de.taltenex.features.themeworld.listener.InternalLinkTouchListener

@Composable
fun ManagementNavHost(
    modifier: Modifier = Modifier,
    onExitToProfile: () -> Unit,
    onRootBack: () -> Unit,
    onHelpClick: () -> Unit,
    onInternalLinkClick: (String) -> Unit,
    onCustomerNumberClick: () -> Unit,
    onGenericError: () -> Unit,
) {
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val destination = backStackEntry?.destination
    // hasRoute on a null destination yields null, so comparing with true turns "no entry yet" into
    // false for both flags.
    val isFinishScreen = destination?.hasRoute<FinishRoute>() == true
    val isManagementRoot = destination?.hasRoute<ManagementRoute>() == true

    // Back is only intercepted away from the root management screen (or on the
    // finish screen). From the finish screen the whole flow exits to profile.
    BackHandler(enabled = isFinishScreen || !isManagementRoot) {
        // Inside the flow, back pops one screen, for example from verification back to the
        // deletion intro.
        if (isFinishScreen) onExitToProfile() else navController.popBackStack()
    }

    // Duration in milliseconds shared by all four slide transitions; pushes slide left and pops
    // slide right.
    val dur = 300

    NavHost(
        navController = navController,
        startDestination = ManagementRoute,
        modifier = modifier,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(dur)) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(dur)) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(dur)) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(dur)) },
    ) {

        composable<ManagementRoute> {
            // hiltViewModel scopes this view model to the root's back stack entry, so it lives as
            // long as that entry stays on the stack.
            val vm: ManagementViewModel = hiltViewModel()
            val state by vm.state.collectAsState()
            ManagementScreen(
                state = state,
                onBackClick = onRootBack,
                onCustomerClick = onCustomerNumberClick,
                onLinkClick = onInternalLinkClick,
                onHelpClick = onHelpClick,
                onDeleteAccountClick = { navController.navigate(AccountDeletionRoute) },
            )
        }

        composable<AccountDeletionRoute> {
            AccountDeletionScreen(
                onForwardDeleteClick = { navController.navigate(VerificationRoute) },
                onStopDeleteClick = onExitToProfile,
                onBackClick = { navController.popBackStack() },
                listener = InternalLinkTouchListener { targetUrl -> onInternalLinkClick(targetUrl) },
            )
        }

        composable<VerificationRoute> {
            val vm: AccountDeletionViewModel = hiltViewModel()
            val state by vm.state.collectAsState()

            // Keyed on isDeleted, so the effect reruns only when the flag changes. popUpTo with
            // inclusive removes the root, intro and verification entries, leaving FinishRoute
            // alone on the stack and making a return into the deleted account's screens
            // impossible.
            LaunchedEffect(state.isDeleted) {
                if (state.isDeleted) {
                    navController.navigate(FinishRoute) {
                        popUpTo(ManagementRoute) { inclusive = true }
                    }
                }
            }

            // Keyed on genericError, so onGenericError fires when the flag changes to true, not on
            // every recomposition. onGenericErrorShown is then reported to the view model.
            LaunchedEffect(state.genericError) {
                if (state.genericError) {
                    onGenericError()
                    vm.onGenericErrorShown()
                }
            }

            AccountDeletionVerificationScreen(
                state = state,
                onPasswordChange = vm::onPasswordChange,
                onDeleteAccount = vm::onConfirmDeletion,
                onStopDelete = onExitToProfile,
                onBack = { navController.popBackStack() },
            )
        }

        // Both this screen's back click and the system back press, through isFinishScreen, leave
        // the flow instead of popping.
        composable<FinishRoute> {
            AccountDeletionFinishScreen(onBackClick = onExitToProfile)
        }
    }
}
