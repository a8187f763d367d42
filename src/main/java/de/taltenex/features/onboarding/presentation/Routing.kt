/*
 * Runs the onboarding flow as a nested navigation graph named "main" inside a Scaffold, and starts
 * at whatever step the onboarding repository has stored. The steps go from country selection to
 * push permission, location permission, consent overview or details, and finally a finish screen.
 * The push, location and both consent steps navigate straight past themselves when their
 * permission or consent is already settled. Each step gets the same OnBoardingViewModel by scoping
 * it to the "main" back stack entry, while the tracking view models are scoped to each
 * destination's own entry. Most forward moves pop the step being left, so the back stack holds
 * little more than the current step and a pushed details screen.
 */
package de.taltenex.features.onboarding.presentation

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navigation
import com.zentatix.lib.consent.TCConsent
import de.taltenex.R
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.features.core.presentation.BottomSheetWidget
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.SheetItem
import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel
import de.taltenex.features.onboarding.domain.repository.OnboardingRepository
import de.taltenex.features.tracking.presentation.TrackingViewModel
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.UrlUtils
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.model.utils.specification.BuildConfigSpecification
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.tracking.s2s.S2sTrackingViewModel
import de.taltenex.view.shared.SelectorState
import de.taltenex.view.viewmodels.ListSwitchEntryVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository supplies both the start step and the decision whether consent still has to be
 * asked, and TrackingManager receives every consent choice made on the overview or details screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Routing(
    navController: NavHostController,
    onboardingRepository: OnboardingRepository,
    deeplinkHandler: DeeplinkHandlerInterface,
    trackingManager: TrackingManager,
    sessionManager: SessionManager
) {
    // Reading the back stack as state makes the composable recompose on every route change, so the
    // top bar and the back callback always reflect the destination on screen.
    val currentBackStack by navController.currentBackStackEntryAsState()
    val currentRoute = currentBackStack?.destination?.route
    // Remembered, so the start step is read only on first composition; later setCurrentStep calls
    // do not move the graph's start destination.
    val startDestination = remember { onboardingRepository.currentRoute.name }
    val context = LocalContext.current

    // Keyed on currentRoute so that the callback sees the current route and not the one from the
    // composition where it was first created.
    val onBackPressedCallback = remember(currentRoute, onboardingRepository, navController) {
        {
            // BackHandler stays enabled on every route, so on any route other than CONSENT_DETAILS
            // the back press is consumed and nothing happens, and the user cannot leave onboarding
            // with system back.
            if (currentRoute == "CONSENT_DETAILS") {
                // The stored step is set back to the overview before popping, so a restart resumes
                // at the overview rather than at the details screen.
                onboardingRepository.setCurrentStep(Route.CONSENT_OVERVIEW.key)
                navController.popBackStack()
            }
            Unit
        }
    }
    BackHandler(onBack = onBackPressedCallback)
    Scaffold(
        topBar = {
            if (currentRoute == "CONSENT_DETAILS") {
                // The app bar is shown only on the details screen, and its back arrow does the
                // same two steps as the system back callback.
                TopAppBar(
                    title = {
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                onboardingRepository.setCurrentStep(Route.CONSENT_OVERVIEW.key)
                                navController.popBackStack()
                            }
                        ) {
                            Icon(painter = painterResource(R.drawable.ic_arrow_back_white_24dp), contentDescription =
                                stringResource(R.string.navigationbar_back_a11y_label), tint = taltenexDarkGrey)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = taltenexWhite)
                )
            }
        }
    ) { padding ->

        NavHost(
            navController = navController,
            startDestination = "main",
            modifier = Modifier
                .padding(padding)
        ) {
            // Nesting the steps under "main" gives them a shared parent entry, which is what lets
            // every step resolve the same OnBoardingViewModel instance.
            navigation(startDestination = startDestination, route = "main") {
                composable(route = "COUNTRY") {
                    // The parent entry lookup is remembered per destination entry, so it is not
                    // repeated on every recomposition.
                    val parentEntry = remember(it) {
                        navController.getBackStackEntry("main")
                    }
                    val onBoardingViewModel: OnBoardingViewModel = hiltViewModel(parentEntry)
                    // Fails with an error if no owner is provided, instead of silently creating
                    // view models without a store.
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // Scoped to this destination's own entry, so the feature toggle and S2S
                    // tracking view models are new instances for each step, unlike the onboarding
                    // one.
                    val countryFlagViewModel: FeatureToggleViewModel = hiltViewModel(viewModelStoreOwner)
                    val s2stracking: S2sTrackingViewModel = hiltViewModel(viewModelStoreOwner)
                    val state = onBoardingViewModel.state.collectAsStateWithLifecycle()
                    val countryState = countryFlagViewModel.state.collectAsStateWithLifecycle()
                    // Visibility of the environment sheet, local to this destination and reset
                    // whenever the COUNTRY entry is recreated.
                    val modalBottomSheetState = remember { mutableStateOf(false) }
                    // The Unit key makes the open call run once when this destination enters
                    // composition, not on each recomposition.
                    LaunchedEffect(Unit) {
                        openCountrySelection(countryFlagViewModel, onBoardingViewModel, s2stracking)
                    }
                    if (modalBottomSheetState.value) {
                        // The stored position 0 to 3 marks one of the four items as selected; for
                        // example position 2 selects the third item, and any other value leaves
                        // all four unselected.
                        val environmentPosition = UrlUtils.getSelectedEnvironmentPosition(context)
                        val list = listOf(
                            SheetItem(
                                title = stringResource(
                                    R.string.profile_testcenter_environment_dropdown_0
                                ),
                                state = if (environmentPosition == 0) SelectorState.SELECTED
                                else SelectorState.UNSELECTED
                            ),
                            SheetItem(
                                title = stringResource(
                                    R.string.profile_testcenter_environment_dropdown_2
                                ),
                                state = if (environmentPosition == 1) SelectorState.SELECTED
                                else SelectorState.UNSELECTED
                            ),
                            SheetItem(
                                title = stringResource(R.string.profile_testcenter_environment_dropdown_3),
                                state = if (environmentPosition == 2) SelectorState.SELECTED
                                else SelectorState.UNSELECTED
                            ),
                            SheetItem(
                                title = stringResource(R.string.profile_testcenter_environment_dropdown_5),
                                state = if (environmentPosition == 3) SelectorState.SELECTED
                                else SelectorState.UNSELECTED
                            )
                        )
                        // Any callback from the sheet toggles the flag and so closes the open
                        // sheet; a null item only closes it, with no environment change.
                        BottomSheetWidget(
                            items = list,
                            title = stringResource(R.string.profile_testcenter_environment_headline),
                            onItemSelected = {
                                modalBottomSheetState.value = !modalBottomSheetState.value
                                it?.let {
                                    // The tapped item's index in the list is used as the
                                    // environment number, the same 0 to 3 numbering used above to
                                    // mark the current selection.
                                    val selected = list.indexOf(it)
                                    UrlUtils.switchEnvironment(context, selected, sessionManager) {}
                                    // The restart runs in a new scope on the main dispatcher that
                                    // is not tied to this composition, so it keeps running after
                                    // the sheet and the screen leave composition.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        restartAppAfterDelay(
                                            context
                                        )
                                    }
                                }
                            },
                            onDismiss = {
                                modalBottomSheetState.value = false
                            }
                        )
                    }
                    // The environment test center is offered only in debug builds.
                    CountrySelectionScreen(
                        state = state.value,
                        flags = countryState.value.config?.featureFlags,
                        showTestCenter = BuildConfigSpecification.isDebug(),
                        onProfileClick = { modalBottomSheetState.value = !modalBottomSheetState.value },
                        onNextClick = {
                            navController.navigate("PUSH") {
                                // Removing COUNTRY from the stack means back from the push step
                                // does not return to country selection.
                                popUpTo("COUNTRY") { inclusive = true }
                            }
                        },
                        onStoreSelected = storeCodeUpdater(onBoardingViewModel)
                    )
                }

                composable(route = "LOCATION") {
                    // Either fine or coarse location counts as granted; the check runs during
                    // composition, so it reflects the permission state at the time this
                    // destination is composed.
                    val isLocationPermissionGranted =
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED
                    // When already granted, this step shows nothing and moves on at once; the
                    // effect runs once because its key stays true.
                    if (isLocationPermissionGranted) {
                        LaunchedEffect(isLocationPermissionGranted) {
                            navigateToConsentOverview(navController)
                        }
                    } else {
                        val parentEntry = remember(it) {
                            navController.getBackStackEntry("main")
                        }
                        val onBoardingViewModel: OnBoardingViewModel = hiltViewModel(parentEntry)
                        val viewModelStoreOwner = LocalViewModelStoreOwner.current
                            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val s2stracking: S2sTrackingViewModel = hiltViewModel(viewModelStoreOwner)
                        LaunchedEffect(Unit) {
                            openLocationPermission(onBoardingViewModel, s2stracking)
                        }
                        // The button records element tracking and then goes to the consent
                        // overview, removing LOCATION so back does not return here.
                        LocationPermissionScreen(
                            onClick = {
                                onBoardingViewModel.addElementTracking(
                                    hashMapOf(
                                        "elementkategorie" to "Onboarding/Standortfreigabe",
                                        "elementname" to "Standort-Freigabe_anpassen",
                                    ),
                                )
                                navController.navigate("CONSENT_OVERVIEW") {
                                    popUpTo("LOCATION") { inclusive = true }
                                }
                            }
                        )
                    }
                }

                composable(route = "PUSH") {
                    // Both the "push" and the "reminder" channel must be enabled for the step to
                    // be skipped; if either one is off, the permission screen is shown.
                    val pushGranted =
                        NotificationHelper.areNotificationsEnabled(context, "push")
                    val reminderGranted =
                        NotificationHelper.areNotificationsEnabled(context, "reminder")
                    val isNotificationPermissionGranted = pushGranted && reminderGranted
                    if (isNotificationPermissionGranted) {
                        LaunchedEffect(isNotificationPermissionGranted) {
                            navigateToLocation(navController)
                        }
                    } else {
                        val parentEntry = remember(it) {
                            navController.getBackStackEntry("main")
                        }
                        val onBoardingViewModel: OnBoardingViewModel = hiltViewModel(parentEntry)
                        val viewModelStoreOwner = LocalViewModelStoreOwner.current
                            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val s2stracking: S2sTrackingViewModel = hiltViewModel(viewModelStoreOwner)
                        LaunchedEffect(Unit) {
                            openPushPermission(onBoardingViewModel, s2stracking)
                        }
                        // The skip action records element tracking and always goes on to LOCATION,
                        // removing PUSH from the stack.
                        PushPermissionScreen(
                            onSkip = {
                                onBoardingViewModel.addElementTracking(
                                    hashMapOf(
                                        "elementkategorie" to "Onboarding/Mitteilungsfreigabe",
                                        "elementname" to "Benachrichtigungen_erlauben",
                                    ),
                                )
                                navController.navigate("LOCATION") {
                                    popUpTo("PUSH") { inclusive = true }
                                }
                            }
                        )
                    }
                }

                composable(route = "CONSENT_OVERVIEW") {
                    // If the repository reports that consent needs no update, the step navigates
                    // straight to finishing and no consent is written here.
                    val shouldUpdateConsent = onboardingRepository.shouldUpdateConsent()
                    if (!shouldUpdateConsent) {
                        LaunchedEffect(shouldUpdateConsent) {
                            navigateToFinishFromOverview(navController)
                        }
                    } else {
                        val parentEntry = remember(it) {
                            navController.getBackStackEntry("main")
                        }
                        val onBoardingViewModel: OnBoardingViewModel = hiltViewModel(parentEntry)
                        val viewModelStoreOwner = LocalViewModelStoreOwner.current
                            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val s2stracking: S2sTrackingViewModel = hiltViewModel(viewModelStoreOwner)
                        LaunchedEffect(Unit) {
                            openConsentSelection(onBoardingViewModel, s2stracking)
                        }
                        ConsentOverviewScreen(
                            deeplinkHandler,
                            onButtonClick = { onClickType ->
                                when (onClickType) {
                                    // The details screen is pushed without popping, so the
                                    // overview stays underneath and both back paths can pop back
                                    // to it.
                                    ButtonType.MANUAL_CONSENT -> {
                                        navController.navigate("CONSENT_DETAILS")
                                    }

                                    ButtonType.NECESSARY_CONSENT -> {
                                        // Rejects every category except the necessary one, which
                                        // is the only key set to true.
                                        trackingManager.getConsentKeys().forEach {
                                            when (it) {
                                                // Only consent category 13 stays accepted
                                                TrackingManager.ID_NECESSARY -> {
                                                    trackingManager.setConsent(it, true)
                                                }
                                                else -> {
                                                    trackingManager.setConsent(it, false)
                                                }
                                            }
                                        }
                                        // The consent values for all keys are set before
                                        // saveConsentFromPopUp, so the save sees the final choice.
                                        TCConsent.getInstance().statViewBanner()
                                        trackingManager.saveConsentFromPopUp()
                                        navController.navigate("FINISH") {
                                            // Removing CONSENT_OVERVIEW inclusive also clears
                                            // anything above it, so back from FINISH does not
                                            // reach the consent screens.
                                            popUpTo("CONSENT_OVERVIEW") { inclusive = true }
                                        }
                                    }

                                    else -> {
                                        // Every other button type accepts all consent categories
                                        // returned by getConsentKeys.
                                        trackingManager.getConsentKeys().forEach {
                                            trackingManager.setConsent(it, true)
                                        }
                                        TCConsent.getInstance().statViewBanner()
                                        trackingManager.saveConsentFromPopUp()
                                        navController.navigate("FINISH") {
                                            popUpTo("CONSENT_OVERVIEW") { inclusive = true }
                                        }
                                    }
                                }
                            }
                        )
                    }
                }

                composable(route = "CONSENT_DETAILS") {
                    // The same repository check as on the overview, so details opened after
                    // consent became current also skips ahead.
                    val shouldUpdateConsent = onboardingRepository.shouldUpdateConsent()
                    if (!shouldUpdateConsent) {
                        LaunchedEffect(shouldUpdateConsent) {
                            navigateToFinishFromDetails(navController)
                        }
                    } else {
                        val parentEntry = remember(it) {
                            navController.getBackStackEntry("main")
                        }
                        val onBoardingViewModel: OnBoardingViewModel = hiltViewModel(parentEntry)
                        LaunchedEffect(Unit) {
                            // Runs once when the details destination enters composition, with the
                            // view model shared across the flow.
                            navigateToConsentDetails(onBoardingViewModel)
                        }
                        ConsentDetailScreen(
                            onEvent = { event ->
                                when (event) {
                                    is Event.OpenTarget -> {
                                        // The event target is treated as a ListSwitchEntryVM; an
                                        // id such as PRIVACY_CAT_5 sets category 5 to the switch's
                                        // enabled value, where a null enabled counts as false, and
                                        // ids without the prefix are ignored.
                                        val target = event.target as ListSwitchEntryVM
                                        val target_id = target.id
                                        if (target_id.startsWith("PRIVACY_CAT_")) {
                                            trackingManager.setConsent(
                                                target_id
                                                    .replace("PRIVACY_CAT_", "")
                                                    .toInt(),
                                                target.enabled == true
                                            )
                                        }
                                    }

                                    else -> {}
                                }
                            },
                            onConsent = { changed ->
                                if (changed) {
                                    // When changed is true every category is accepted, overriding
                                    // the individual toggles; when false, the values set by the
                                    // switches above are kept before saving.
                                    trackingManager.getConsentKeys().forEach {
                                        trackingManager.setConsent(it, true)
                                    }
                                }
                                TCConsent.getInstance().statViewPrivacyCenter()
                                trackingManager.saveConsent(true)
                                navController.navigate("FINISH") {
                                    // Popping up to the overview inclusive removes both the
                                    // details screen and the overview beneath it, so FINISH
                                    // becomes the current step with no consent screen under it.
                                    popUpTo("CONSENT_OVERVIEW") { inclusive = true }
                                }
                            }
                        )
                    }
                }

                composable(route = "FINISH") {
                    // Created without an owner argument, so it is scoped to the FINISH entry
                    // rather than to the shared "main" entry.
                    val tracking: TrackingViewModel = hiltViewModel()
                    val viewModelStoreOwner = LocalViewModelStoreOwner.current
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val s2stracking: S2sTrackingViewModel = hiltViewModel(viewModelStoreOwner)
                    val parentEntry = remember(it) {
                        navController.getBackStackEntry("main")
                    }
                    val onBoardingViewModel: OnBoardingViewModel = hiltViewModel(parentEntry)
                    LaunchedEffect(Unit) {
                        // Runs once with the shared onboarding view model and both tracking view
                        // models when the finish step enters composition.
                        finishOnboarding(onBoardingViewModel, s2stracking, tracking)
                    }
                    // The button finishes the hosting Activity when the context is one; with any
                    // other context the click does nothing.
                    FinishScreen(
                        onClick = {
                            (context as? Activity)?.finish()
                        }
                    )
                }
            }
        }
    }
}
