/*
 * Hosts a Compose navigation graph that takes a user from authentication, through choosing,
 * creating or registering a bonus card, to a closing screen, and reports the outcome to the host
 * through onFinish with a nullable result code. BonusCardRouting builds a BonusCardFlow that
 * bundles the dependencies, the shared SnackbarHostState and the message callbacks; every route
 * composable reads the session, the tracker and the dependencies from it. Routes are plain
 * strings, and only FINAL takes an optional afterLogin boolean query argument. The add screens
 * watch a FamilyCardViewModel's state and, once an operation has settled, pass the outcome to a
 * result handler that updates the session, refreshes widgets and moves on.
 */
package de.taltenex.features.bonuscard.presentation

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import de.taltenex.R
import de.taltenex.activities.BarcodeScanActivity
import de.taltenex.activities.ModalActivity
import de.taltenex.activities.bonuscard.BonusHowToActivity
import de.taltenex.components.FamilyCardNumberValidator
import de.taltenex.features.authentication.presentation.AuthHostActions
import de.taltenex.features.authentication.presentation.AuthRouting
import de.taltenex.features.authentication.presentation.LoginViewModel
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.model.utils.BonusCardType
import de.taltenex.presentation.components.TaltenexSnackbarHost
import de.taltenex.presentation.components.TaltenexTopAppBar
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.components.NavigationIcon
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.view.fragments.bonuscard.FamilyCardViewModel
import de.taltenex.view.views.BonusCardWidget
import de.taltenex.view.views.FamilyCardInformationBottomSheet
import kotlinx.coroutines.launch

/**
 * Query argument name on the FINAL route; "FINAL?afterLogin=true" makes the closing screen show
 * the just-logged-in header and sets its fromDeepLink flag.
 */
private const val ARG_AFTER_LOGIN = "afterLogin"
/**
 * Shared by all four slide transitions of the NavHost, in milliseconds.
 */
private const val SLIDE_DURATION_MS = 300

/**
 * Extra top offset for the snackbar on the LOGIN destination, which has no BonusCardScaffold, so
 * messages appear below a 56 dp bar instead of over it.
 */
private val ACTION_BAR_SIZE = 56.dp

// BONUSCARD FEATURE — Compose Navigation host for the whole BonusCard flow.
@Suppress("LongMethod", "CognitiveComplexMethod", "ModifierMissing")
@Composable
internal fun BonusCardRouting(
    startRoute: BonusCardRoute,
    familyCardReq: Boolean,
    dependencies: BonusCardDependencies,
    onFinish: (resultCode: Int?) -> Unit,
    navController: NavHostController = rememberNavController(),
    viewModels: BonusCardViewModels = BonusCardViewModels(),
) {
    // Remembered so the same host survives recomposition; each destination passes it to its own
    // scaffold or snackbar host, so every message goes through one host.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Both helpers launch because showSnackbar suspends until the snackbar is gone; this lets
    // click callbacks call them without blocking, and the scope's cancellation when
    // BonusCardRouting leaves composition drops pending messages.
    fun showError(message: String) {
        scope.launch { snackbarHostState.showSnackbar(message) }
    }
    fun showInfo(message: String) {
        scope.launch { snackbarHostState.showSnackbar(message) }
    }

    // Not wrapped in remember, so each recomposition of BonusCardRouting builds it anew from the
    // current parameters.
    val flow = BonusCardFlow(
        familyCardReq = familyCardReq,
        deps = dependencies,
        snackbarHostState = snackbarHostState,
        showError = ::showError,
        showInfo = ::showInfo,
        onFinish = onFinish,
    )

    // Enabled only while the current entry is the root, so pressing back there ends the flow; on
    // deeper entries the NavHost pops.
    BonusCardRootBackHandler(navController, onFinish)
    // Nav-icon action for both add routes: it pops when an entry lies beneath and otherwise ends
    // the flow with a null result, for example when ADD is the start route.
    val onBack: () -> Unit = remember(navController, onFinish) {
        { if (navController.previousBackStackEntry != null) navController.popBackStack() else onFinish(null) }
    }

    // startRoute.name must equal one of the route strings declared below. Forward navigation
    // slides the new screen in from the right and the old one out to the left by its full width,
    // and popping reverses both.
    NavHost(
        navController = navController,
        startDestination = startRoute.name,
        enterTransition = { slideInHorizontally(tween(SLIDE_DURATION_MS)) { it } },
        exitTransition = { slideOutHorizontally(tween(SLIDE_DURATION_MS)) { -it } },
        popEnterTransition = { slideInHorizontally(tween(SLIDE_DURATION_MS)) { -it } },
        popExitTransition = { slideOutHorizontally(tween(SLIDE_DURATION_MS)) { it } },
    ) {
        // Both buttons push on top of AUTH, so it stays underneath LOGIN or SWITCH until
        // navigateReplacingAuth removes it.
        composable("AUTH") {
            AuthRouteContent(flow, onGotoLogin = { navController.navigate("LOGIN") }, onGotoSwitch = { navController.navigate("SWITCH") })
        }
        composable("LOGIN") {
            // After a login, AUTH and LOGIN are popped before SWITCH or FINAL is pushed, so back
            // from there cannot return into authentication.
            LoginRouteContent(
                flow = flow,
                login = viewModels.login,
                onBack = { navController.popBackStack() },
                onGotoSwitch = { navigateReplacingAuth(navController, "SWITCH") },
                onGotoFinalAfterLogin = { navigateReplacingAuth(navController, "FINAL?$ARG_AFTER_LOGIN=true") },
            )
        }
        composable("SWITCH") {
            SwitchRouteContent(flow, navController)
        }
        // ADD and ADD_DIGITAL get their FamilyCardViewModel from the same viewModels factory, and
        // both go to FINAL with the whole graph cleared.
        composable("ADD") {
            AddRouteContent(flow, viewModels.familyCard, onFinish = onBack, onGotoFinal = { navigateToFinal(navController) })
        }
        composable("ADD_DIGITAL") {
            AddDigitalRouteContent(flow, viewModels.familyCard, onFinish = onBack, onGotoFinal = { navigateToFinal(navController) })
        }
        // "FINAL" alone yields afterLogin=false through defaultValue, and "FINAL?afterLogin=true"
        // yields true.
        composable(
            "FINAL?$ARG_AFTER_LOGIN={$ARG_AFTER_LOGIN}",
            arguments = listOf(
                navArgument(ARG_AFTER_LOGIN) {
                    type = NavType.BoolType
                    defaultValue = false
                },
            ),
        ) { backStackEntry -> FinalRouteContent(flow, backStackEntry.arguments?.getBoolean(ARG_AFTER_LOGIN) ?: false) }
    }
}

/**
 * AUTH destination. Register goes to SWITCH when the session already holds a user login; otherwise
 * it opens web registration, whose return calls flow.onRegistrationReturned. The view is tracked
 * on every resume, so coming back from the how-to activity counts again.
 */
@Suppress("LongParameterList", "ModifierMissing")
@Composable
private fun AuthRouteContent(flow: BonusCardFlow, onGotoLogin: () -> Unit, onGotoSwitch: () -> Unit) {
    val context = LocalContext.current
    // The launcher has to be registered during composition, before any click launches it;
    // remember(flow) keeps the bound callback for as long as flow stays equal.
    val customerRegistrationResultLauncher =
        rememberRegistrationLauncher(remember(flow) { flow::onRegistrationReturned })
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { flow.tracker.trackAuthView() }

    // Close ends the flow with no result code.
    val onNavigationClick = { flow.onFinish(null) }
    BonusCardScaffold(
        title = stringResource(R.string.toolbar_title_authentication),
        navIcon = NavigationIcon.Close,
        onNavClick = onNavigationClick,
        flow.snackbarHostState,
    ) {
        BonusCardAuthScreen(
            onLoginClick = onGotoLogin,
            onRegisterClick = {
                if (flow.sessionManager.isLoggedInAsUser) {
                    onGotoSwitch()
                } else {
                    launchRegistration(customerRegistrationResultLauncher, context)
                }
            },
            onGetBonusCardClick = { openHowTo(context) },
            withLink = flow.familyCardReq,
        )
    }
}

// Result codes handed back to the host through onFinish.
internal fun continueAfterLogin(
    flow: BonusCardFlow,
    hasCard: Boolean,
    onGotoSwitch: () -> Unit,
    onGotoFinalAfterLogin: () -> Unit,
) {
    // Chooses the next step from two flags. familyCardReq with a card marks ALREADY and opens
    // FINAL with afterLogin=true; familyCardReq without a card finishes with the open-bottom-sheet
    // code; a card alone marks ALREADY and finishes with null; neither goes to SWITCH to get a
    // card.
    if (flow.familyCardReq && hasCard) {
        flow.sessionManager.bonusCardAdded = BonusCardType.ALREADY
        onGotoFinalAfterLogin()
    } else if (flow.familyCardReq) {
        flow.onFinish(FamilyCardInformationBottomSheet.FAMILYCARD_FLOW_OPEN_BOTTOMSHEET)
    } else if (hasCard) {
        flow.sessionManager.bonusCardAdded = BonusCardType.ALREADY
        flow.onFinish(null)
    } else {
        onGotoSwitch()
    }
}

/**
 * LOGIN destination: hosts AuthRouting and wires its form events to the LoginViewModel, while a
 * collector on the session's profileState turns a completed login into the next step.
 */
@Suppress("LongParameterList", "ModifierMissing")
@Composable
private fun LoginRouteContent(
    flow: BonusCardFlow,
    login: @Composable () -> LoginViewModel,
    onBack: () -> Unit,
    onGotoSwitch: () -> Unit,
    onGotoFinalAfterLogin: () -> Unit,
) {
    val context = LocalContext.current
    // login is a @Composable factory, so it must be called here during composition and not inside
    // a callback.
    val loginModel = login()
    val state by loginModel.state.collectAsStateWithLifecycle()
    // A separate controller for AuthRouting's inner screens; navigating there leaves the BonusCard
    // back stack untouched.
    val nav = rememberNavController()
    val handled = remember { mutableStateOf(false) }
    // The first finished login decides where it leads; the flag is plain remember, so it resets
    // if this destination leaves composition and is composed again.
    LaunchedEffect(Unit) {
        // Collection lasts as long as this destination stays composed; the collector receives the
        // flag, the view model and the context along with both navigation callbacks.
        flow.sessionManager.profileState.collect(
            LoginRouteCollector(flow, onGotoSwitch, onGotoFinalAfterLogin, loginModel, context, handled)
        )
    }
    Box(Modifier.fillMaxSize()) {
        // submit() returning false shows the form-fields error; invalid forms, failed requests and
        // the password-mail notice raised inside AuthRouting also go to the shared snackbar.
        AuthRouting(
            navController = nav,
            loginState = state,
            backgroundColor = taltenexYellow,
            navBarColor = taltenexYellowForeColor,
            actions = AuthHostActions(
                onLoginFieldChange = { id, s -> loginModel.updateField(id, s) },
                onLoginFieldFocusLost = { id -> loginModel.validateField(id) },
                onLoginClick = { if (!loginModel.submit()) flow.showError(context.getString(R.string.form_error_fields)) },
                onBackFromLogin = onBack,
                onPasswordMailSent = { flow.showInfo(context.getString(R.string.forgot_password_success)) },
                onInvalidForm = { flow.showError(context.getString(R.string.form_error_fields)) },
                onRequestFailed = { flow.showError(context.getString(R.string.server_error_default)) },
                onTrackLogin = flow.tracker.trackLoginView,
                onTrackForgotPassword = flow.tracker.trackForgotPasswordView,
            ),
            nav = NavigationIcon.Back,
        )

        // Placed by hand because this screen has no BonusCardScaffold: top-centre, below the
        // status bar and the action bar height.
        TaltenexSnackbarHost(
            hostState = flow.snackbarHostState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(top = ACTION_BAR_SIZE),
        )
    }
}

/**
 * SWITCH destination: choose between creating a digital card and adding a physical one. Back pops
 * when an entry lies beneath; otherwise Close ends the flow with null, for example when AUTH and
 * LOGIN were removed by navigateReplacingAuth.
 */
@Composable
private fun SwitchRouteContent(flow: BonusCardFlow, navController: NavHostController) {
    // Read during composition, so the icon matches the back stack as of this entry's last
    // composition.
    val showBack = navController.previousBackStackEntry != null
    val context = LocalContext.current
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { flow.tracker.trackSwitchView() }
    BonusCardScaffold(
        title = stringResource(R.string.family_card_activate),
        navIcon = if (showBack) NavigationIcon.Back else NavigationIcon.Close,
        onNavClick = { if (showBack) navController.popBackStack() else flow.onFinish(null) },
        flow.snackbarHostState,
    ) {
        BonusCardSwitchScreen(
            onCreateDigitalClick = { navController.navigate("ADD_DIGITAL") },
            onAddPhysicalClick = { navController.navigate("ADD") },
            onGetBonusCardClick = { openHowTo(context) },
        )
    }
}

/**
 * ADD_DIGITAL destination: creates a digital card and removes an existing one first; without
 * stored credentials it opens registration instead. The view model's state drives the loading
 * overlay and, once settled, handleDigitalResult.
 */
@Suppress("LongParameterList", "ModifierMissing")
@Composable
private fun AddDigitalRouteContent(
    flow: BonusCardFlow,
    familyCard: @Composable () -> FamilyCardViewModel,
    onFinish: () -> Unit,
    onGotoFinal: () -> Unit,
) {
    val context = LocalContext.current
    val model = familyCard()
    val state by model.state.collectAsStateWithLifecycle()
    val customerRegistrationResultLauncher =
        rememberRegistrationLauncher(remember(flow) { flow::onRegistrationReturned })

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { flow.tracker.trackAddDigitalView() }

    // Runs again whenever a key changes but acts only when an operation is in progress and loading
    // has ended: operationInProgress=true with isLoading=false passes, while isLoading=true or
    // operationInProgress=false returns at once.
    LaunchedEffect(state.operationInProgress, state.isLoading, state.result, state.action) {
        if (!state.operationInProgress || state.isLoading) return@LaunchedEffect
        handleDigitalResult(flow, state.action, state.result, model, context, onGotoFinal)
    }
    // The click is tracked only when credentials exist; without them nothing is tracked and
    // registration opens.
    val onAdd: () -> Unit = {
        if (flow.deps.customerLoginDataRepository.hasCredentials()) {
            flow.tracker.trackCreateDigitalClick()
            // An existing card is removed first; the new one is created once the deletion succeeded
            if (flow.sessionManager.bonusCard != null) {
                model.deleteFamilyCard()
            } else {
                model.createFamilyCard()
            }
        } else {
            launchRegistration(customerRegistrationResultLauncher, context)
        }
    }

    BonusCardScaffold(
        title = stringResource(R.string.family_card_activate),
        navIcon = NavigationIcon.Back,
        onNavClick = onFinish,
        flow.snackbarHostState,
        taltenexLoading = state.operationInProgress,
    ) {
        BonusCardAddDigitalScreen(
            onGetBonusCardClick = { openHowTo(context) },
            onActivateClick = onAdd,
            onPrivacyLinkClick = { url -> openPrivacyLink(flow, context, url) },
            showPokal = FeatureConfigurationManager.isBingoAllowed,
        )
    }
}

/**
 * Turns a settled view-model result into the next step. A successful DELETE clears the stored
 * card, refreshes widgets and chains into createFamilyCard, so one tap runs delete and then
 * create. A successful CREATE marks DIGITAL, refreshes widgets, sends the activation event and
 * completes through flow.completeActivation. A failure clears the result and shows an error.
 */
private fun handleDigitalResult(
    flow: BonusCardFlow,
    action: FamilyCardViewModel.FamilyCardAction,
    result: Boolean?,
    viewModel: FamilyCardViewModel,
    context: Context,
    onGotoFinal: () -> Unit,
) {
    when (action) {
        FamilyCardViewModel.FamilyCardAction.DELETE -> {
            // Only an explicit false takes the error path; a null result takes the else branch,
            // just as true does.
            if (result == false) {
                viewModel.onResultHandled()
                flow.showError(context.getString(R.string.bonuscard_error_remove_card))
            } else {
                // Clears the stored card and refreshes widgets before the new card is requested.
                flow.sessionManager.saveBonusCard(null)
                BonusCardWidget.updateWidgets(context)
                viewModel.createFamilyCard()
            }
        }

        FamilyCardViewModel.FamilyCardAction.CREATE -> {
            if (result == false) {
                viewModel.onResultHandled()
                flow.showError(context.getString(R.string.bonuscard_error_create_card))
            } else {
                viewModel.onResultHandled()
                flow.sessionManager.bonusCardAdded = BonusCardType.DIGITAL
                BonusCardWidget.updateWidgets(context)
                flow.tracker.sendFamilyCardActivationEvent()
                flow.completeActivation(onGotoFinal)
            }
        }

        FamilyCardViewModel.FamilyCardAction.INITIAL -> Unit
    }
}

/**
 * ADD destination: type or scan a physical card number, validate it, then create the card, or open
 * registration when no credentials are stored. The number and the validation flag are
 * rememberSaveable, so they outlive activity recreation.
 */
@Suppress("LongParameterList", "ModifierMissing")
@Composable
private fun AddRouteContent(
    flow: BonusCardFlow,
    familyCard: @Composable () -> FamilyCardViewModel,
    onFinish: () -> Unit,
    onGotoFinal: () -> Unit,
) {
    val context = LocalContext.current
    val model = familyCard()
    val state by model.state.collectAsStateWithLifecycle()
    val customerRegistrationResultLauncher =
        rememberRegistrationLauncher(remember(flow) { flow::onRegistrationReturned })
    var barcode by rememberSaveable { mutableStateOf("") }
    // Errors show only after the first activate tap, and from then on every edit re-validates. For
    // example, with an empty field a tap sets this true and shows the empty-field message; each
    // typed digit then recomputes cardError.
    var triggerValidation by rememberSaveable { mutableStateOf(false) }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { flow.tracker.trackAddView() }

    val validation = rememberCardNumberValidation()
    val cardError = if (triggerValidation) validation(barcode) else null

    // A scanned id replaces whatever the field held.
    val startBarcodeScan = rememberScannerLauncher { barcode = it }

    // Same settled-result gate as ADD_DIGITAL; action is not a key because this screen only
    // creates.
    LaunchedEffect(state.operationInProgress, state.isLoading, state.result) {
        if (!state.operationInProgress || state.isLoading) return@LaunchedEffect
        handleCreateResult(flow, state.result, model, context, onGotoFinal)
    }
    BonusCardScaffold(
        title = stringResource(R.string.family_card_activate),
        navIcon = NavigationIcon.Back,
        onNavClick = onFinish,
        flow.snackbarHostState,
        taltenexLoading = state.operationInProgress,
    ) {
        BonusCardAddScreen(
            cardNumber = barcode,
            errorMessage = cardError,
            onCardNumberChange = {
                barcode = it
            },
            onScanClick = startBarcodeScan,
            onGetBonusCardClick = { openHowTo(context) },
            onActivateClick = {
                flow.tracker.trackAddCardClick()
                triggerValidation = true
                if (validation(barcode) == null) {
                    // Reached only when the validator returned null, that is, the number passed
                    // every check.
                    if (flow.deps.customerLoginDataRepository.hasCredentials()) {
                        model.createFamilyCard(barcode)
                    } else {
                        launchRegistration(customerRegistrationResultLauncher, context)
                    }
                }
            },
            onPrivacyLinkClick = { url -> openPrivacyLink(flow, context, url) },
        )
    }
}

/**
 * Handles three outcomes. True marks PHYSICAL, refreshes widgets and completes; false shows a
 * generic error; null, meaning no result yet, does nothing. Both true and false call
 * onResultHandled first.
 */
private fun handleCreateResult(
    flow: BonusCardFlow,
    result: Boolean?,
    viewModel: FamilyCardViewModel,
    context: Context,
    onGotoFinal: () -> Unit,
) {
    when (result) {
        true -> {
            viewModel.onResultHandled()
            flow.sessionManager.bonusCardAdded = BonusCardType.PHYSICAL
            BonusCardWidget.updateWidgets(context)
            flow.completeActivation(onGotoFinal)
        }

        false -> {
            viewModel.onResultHandled()
            flow.showError(context.getString(R.string.app_error_generic))
        }

        null -> Unit
    }
}

/**
 * FINAL destination: afterLogin picks the header and is passed on as fromDeepLink. Close ends the
 * flow with FAMILYCARD_FLOW_CANCEL, and the screen's own finish ends it with
 * FAMILYCARD_FLOW_OPEN_LINK_TARGET.
 */
@Suppress("LongParameterList", "ModifierMissing")
@Composable
private fun FinalRouteContent(flow: BonusCardFlow, afterLogin: Boolean) {
    val appTitle = if (afterLogin) {
        stringResource(R.string.profile_bonus_card_link_just_loggedin_header)
    } else {
        stringResource(R.string.profile_bonus_card_link_headline)
    }
    BonusCardScaffold(
        title = appTitle,
        navIcon = NavigationIcon.Close,
        onNavClick = { flow.onFinish(FamilyCardInformationBottomSheet.FAMILYCARD_FLOW_CANCEL) },
        flow.snackbarHostState,
    ) {
        FamilyCardFlowFinalScreen(
            onFinish = { flow.onFinish(FamilyCardInformationBottomSheet.FAMILYCARD_FLOW_OPEN_LINK_TARGET) },
            fromDeepLink = afterLogin,
        )
    }
}

/**
 * currentBackStackEntryAsState recomposes this on every navigation, so the enabled flag follows
 * the back stack. For example, after navigateToFinal has cleared the graph, FINAL is the root and
 * back ends the flow with FAMILYCARD_FLOW_CANCEL.
 */
@Composable
private fun BonusCardRootBackHandler(navController: NavHostController, onFinish: (Int?) -> Unit) {
    val currentEntry = navController.currentBackStackEntryAsState().value
    // A null current entry, before the graph has one, keeps the handler disabled.
    val isRootEntry = currentEntry != null && navController.previousBackStackEntry == null
    BackHandler(isRootEntry) {
        if (navController.previousBackStackEntry != null) {
            navController.popBackStack()
        } else {
            // Matches both "FINAL" and the pattern "FINAL?afterLogin={afterLogin}"; a missing
            // route becomes "" and leads to a null result.
            val isFinal = (navController.currentBackStackEntry?.destination?.route ?: "")
                .startsWith("FINAL")
            onFinish(
                if (isFinal) FamilyCardInformationBottomSheet.FAMILYCARD_FLOW_CANCEL else null,
            )
        }
    }
}

/**
 * Shared layout for every destination except LOGIN: a white top bar with a 1 dp grey divider above
 * the content. While taltenexLoading is true, a translucent overlay with a loader covers the
 * content and swallows taps; the snackbar host comes last, so messages appear above both.
 */
@Suppress("ModifierMissing")
@Composable
fun BonusCardScaffold(
    title: String,
    navIcon: NavigationIcon,
    onNavClick: () -> Unit,
    snackbarHostState: SnackbarHostState,
    taltenexLoading: Boolean = false,
    content: @Composable () -> Unit,
) {
    Scaffold(
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TaltenexTopAppBar(
                    title = title,
                    containerColor = taltenexWhite,
                    contentColor = taltenexBluishGrey,
                    icon = navIcon,
                    onNavigationClick = onNavClick,
                )
                HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.taltenex_grey))
            }
        },
    ) { paddingValues ->
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(paddingValues),
        ) {
            content()
            if (taltenexLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.taltenex_white_70))
                        .clickable(enabled = true) { /* block interaction */ },
                    contentAlignment = Alignment.Center,
                ) {
                    Loader()
                }
            }
            TaltenexSnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Pops the whole graph, itself included, before pushing FINAL, which leaves FINAL as the only
 * entry with afterLogin=false; back then ends the flow through BonusCardRootBackHandler.
 */
private fun navigateToFinal(navController: NavHostController) {
    navController.navigate("FINAL") {
        popUpTo(navController.graph.id) { inclusive = true }
    }
}

/**
 * Removes AUTH and every entry above it, such as LOGIN, before pushing route.
 */
private fun navigateReplacingAuth(navController: NavHostController, route: String) {
    navController.navigate(route) {
        popUpTo("AUTH") { inclusive = true }
    }
}

/**
 * Returns a click action: with the camera permission granted it launches the scanner directly,
 * otherwise it asks first and launches only on grant, and a denial does nothing. Only an OK result
 * carrying a non-null "bonusCardId" extra reaches onScanned.
 */
@Composable
private fun rememberScannerLauncher(onScanned: (String) -> Unit): () -> Unit {
    val context = LocalContext.current
    val scanLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val bonusCardId = result.data?.getStringExtra("bonusCardId")
            if (bonusCardId != null) {
                onScanned(bonusCardId)
            }
        }
    }
    // Registered during composition alongside scanLauncher, since both launchers must exist before
    // the returned action runs.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        if (granted) scanLauncher.launch(barcodeScanIntent(context))
    }
    return {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanLauncher.launch(barcodeScanIntent(context))
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}

/**
 * Both scan launches build their intent here, so the direct and the after-permission paths pass
 * the same extras.
 */
private fun barcodeScanIntent(context: Context): Intent =
    Intent(context, BarcodeScanActivity::class.java).apply {
        putExtra("SCAN_CONTEXT", "ARG_SCAN_CONTEXT_BONUSCARD")
        putExtra(
            "ARG_AUTHENTICATION_TARGET",
            2,
        )
    }

/**
 * Builds the validator once per composition lifetime, with messages read from the context at that
 * time; the returned function gives null on success and the validator's message on failure.
 */
@Composable
private fun rememberCardNumberValidation(): (String) -> String? {
    val context = LocalContext.current
    return remember {
        val validator = FamilyCardNumberValidator(
            emptyErrorMessage = context.getString(R.string.form_field_err_bonuscard_empty),
            tooShortErrorMessage = context.getString(R.string.form_field_err_bonuscard_wrong_length),
            invalidFormatErrorMessage = context.getString(R.string.form_field_err_bonuscard_only_numerals),
        )
        val validate: (String) -> String? = { value ->
            validator.validationFor(value).let { if (it.successful) null else it.message }
        }
        validate
    }
}

/**
 * Hands the link to the deeplink handler together with a fixed target name.
 */
private fun openPrivacyLink(flow: BonusCardFlow, context: Context, url: String) {
    flow.deps.deeplinkHandler.handlePseudoUrl(context, url, "ChildStackFragmentModal")
}

/**
 * Opens the how-to screen sliding up while the current screen stays.
 */
private fun openHowTo(context: Context) {
    val options = ActivityOptions.makeCustomAnimation(
        context,
        de.taltenex.R.anim.anim_slide_up,
        de.taltenex.R.anim.anim_stay,
    )
    context.startActivity(Intent(context, BonusHowToActivity::class.java), options.toBundle())
}

/**
 * The activity result is ignored, so any return, OK or cancelled, calls onReturned.
 */
@Composable
private fun rememberRegistrationLauncher(onReturned: () -> Unit):
    ManagedActivityResultLauncher<Intent, ActivityResult> =
    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onReturned() }

// Opens the registration page in a web modal.
private fun launchRegistration(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
) {
    // Without configured static links or a registration URL, the call returns and nothing opens.
    val registrationUrl = FeatureConfigurationManager.staticLinks?.registration ?: return
    val title = context.getString(R.string.register)
    launcher.launch(ModalActivity.webIntent(context, title, registrationUrl))
}
