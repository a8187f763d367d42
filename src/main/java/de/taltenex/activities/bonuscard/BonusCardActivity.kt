/*
 * Hosts the bonus card flow as Compose content and routes its tracking and finish callbacks back
 * into the activity. In onCreate, the start route is chosen from the stored login credentials and
 * an intent flag. The injected services and a freshly built BonusCardTracker are then handed to
 * BonusCardRouting. The tracker's callbacks feed page views into two view models and click events
 * into TrackingHelper. The family card activation event is resolved through TrackingRepository on
 * a background dispatcher, with a custom-data fallback.
 */
package de.taltenex.activities.bonuscard

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.common.Resource
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.data.delegate.UrlOpenDelegate
import de.taltenex.data.delegate.UrlOpenDelegateImpl
import de.taltenex.features.bonuscard.presentation.BonusCardDependencies
import de.taltenex.features.bonuscard.presentation.BonusCardRoute
import de.taltenex.features.bonuscard.presentation.BonusCardRouting
import de.taltenex.features.bonuscard.presentation.BonusCardTracker
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.features.tracking.data.remote.dto.TrackingEventDto
import de.taltenex.features.tracking.domain.repository.TrackingRepository
import de.taltenex.features.tracking.presentation.TrackingViewModel
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.finishWithSlideDown
import de.taltenex.model.web.jsbridge.EFJavascriptBridgeInterface
import de.taltenex.tracking.s2s.S2sTrackingViewModel
import de.taltenex.tracking.s2s.model.S2sPageType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The UrlOpenDelegate members are supplied by Kotlin delegation to a new UrlOpenDelegateImpl
 * created for each activity instance.
 */
@AndroidEntryPoint
class BonusCardActivity : Hilt_BonusCardActivity(),
    UrlOpenDelegate by UrlOpenDelegateImpl() {

    companion object {
        internal const val SCAN_REQUEST_CODE = 4711
        internal const val BONUS_CARD_ID = "bonusCardId"

        /**
         * Both keys are read with getBooleanExtra in onCreate, so a missing extra counts as false.
         */
        const val ARG_FAMILY_CARD_REQ = "ARG_FAMILY_CARD_REQ"
        const val ARG_IGNORE_SWITCH = "ignoreSwitch"

        /**
         * Missing credentials win over the ignoreSwitch flag. For example, (false, true) gives
         * AUTH, (true, true) gives ADD_DIGITAL and (true, false) gives SWITCH.
         */
        internal fun startRoute(
            hasCredentials: Boolean,
            ignoreSwitch: Boolean,
        ): BonusCardRoute = when {
            hasCredentials.not() -> BonusCardRoute.AUTH
            ignoreSwitch -> BonusCardRoute.ADD_DIGITAL
            else -> BonusCardRoute.SWITCH
        }
    }

    @Inject
    lateinit var customerLoginDataRepository: CustomerLoginDataRepository
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var deeplinkHandler: DeeplinkHandlerInterface
    @Inject
    lateinit var trackingHelper: TrackingHelper
    @Inject
    lateinit var trackingManager: TrackingManager
    @Inject
    lateinit var trackingRepository: TrackingRepository
    /**
     * This is a var so that tests can swap in their own dispatcher for the tracking coroutine.
     */
    @VisibleForTesting
    internal var ioDispatcher = Dispatchers.IO

    private val s2sTrackingViewModel by viewModels<S2sTrackingViewModel>()

    private val trackingViewModel by viewModels<TrackingViewModel>()

    /**
     * A null resultCode leaves the activity result untouched, but the activity still finishes in
     * either case.
     */
    private fun finishWithResult(resultCode: Int?) {
        resultCode?.let { setResult(it) }
        finishWithSlideDown()
    }

    private fun sendFamilyCardActivationEvent() {
        // A missing email is sent as an empty string, so the payload always carries both keys.
        val userEmail = customerLoginDataRepository.getUserEmail() ?: ""
        val targetParams = hashMapOf(
            "fc_activate_type" to "digital",
            "email" to userEmail,
        )

        val trackingParams = EFJavascriptBridgeInterface.EventTracking(
            eventName = "registerFamilyCard",
            payload = targetParams,
        )

        // The coroutine is tied to lifecycleScope, so pending tracking work is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(ioDispatcher) {
            trackingRepository.resolveEvent(
                TrackingEventDto(
                    trackingParams,
                    TrackingManager.currentViewTrackingData,
                )
            ).catch {
                trackingManager.sendCustomData(
                    map = targetParams,
                    pageType = "registerFamilyCard",
                    type = "registerFamilyCard",
                )
            }.collect {
                // Only Success emissions act here. Non-null data is forwarded as BFF tracking
                // data; otherwise the custom-data fallback runs. Any other Resource state is
                // ignored, and each Success emission triggers its own send.
                if (it is Resource.Success) it.data?.let { bffData ->
                    trackingManager.bffEventTrackingData(bffData)
                } ?: run {
                    trackingManager.sendCustomData(
                        map = targetParams,
                        pageType = "registerFamilyCard",
                        type = "registerFamilyCard",
                    )
                }
            }
        }
    }

    private fun trackPageView(
        pageId: String,
        pageViewKey: String? = null,
    ) {
        // When checkTracking is false, neither the server-to-server page view nor the profile page
        // view data is sent.
        if (trackingManager.checkTracking()) {
            s2sTrackingViewModel.trackPageView(
                pageType = S2sPageType.KONTO,
                pageId = pageId,
            )
            // Without a key, only the server-to-server page view is sent. With a key, the
            // looked-up map value is passed on even if the map has no entry for it.
            pageViewKey?.let {
                trackingViewModel.sendPageViewData(
                    FeatureConfigurationManager.profilePageViewsTrackingDataString[it]
                )
            }
        }
    }

    /**
     * Each call builds a new tracker whose lambdas capture this activity. The auth and switch
     * views pass no pageViewKey, so they report only the server-to-server page view.
     */
    @VisibleForTesting
    internal fun buildTracker() = BonusCardTracker(
        trackAuthView = { trackPageView("Family Card hinzufuegen") },
        trackSwitchView = { trackPageView("Family Card Aktivierung") },
        trackAddView = {
            trackPageView(
                pageId = "Physische_Family Card",
                pageViewKey = ProfileViewTracking.KontoFamilyCardPhysisch.key,
            )
        },
        trackAddDigitalView = {
            trackPageView(
                pageId = "Digitale_Family Card",
                pageViewKey = ProfileViewTracking.KontoFamilyCardDigital.key,
            )
        },
        trackLoginView = {
            trackPageView(
                pageId = "Login",
                pageViewKey = ProfileViewTracking.KontoLogin.key,
            )
        },
        trackForgotPasswordView = {
            trackPageView(
                pageId = "Passwort_vergessen",
                pageViewKey = ProfileViewTracking.KontoPasswortVergessen.key,
            )
        },
        trackAddCardClick = {
            trackingHelper.trackClickOnBonusCard("MK_JK_hinzufügen")
        },
        trackCreateDigitalClick = {
            trackingHelper.trackClickOnBonusCard("MK_JK_Digital_erstellen")
        },
        sendFamilyCardActivationEvent = ::sendFamilyCardActivationEvent,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is laid out behind the system bars, so the composables must handle the window
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        supportActionBar?.hide()

        val buyFamilyCard = intent.getBooleanExtra(ARG_FAMILY_CARD_REQ, false)

        // The route is computed once per onCreate, so a login made later in the flow does not
        // change the start destination unless the activity is recreated.
        val startRoute = startRoute(
            hasCredentials = customerLoginDataRepository.hasCredentials(),
            ignoreSwitch = intent.getBooleanExtra(ARG_IGNORE_SWITCH, false),
        )

        setContent {
            // onFinish receives an optional result code, which finishWithResult sets only when it
            // is non-null before sliding the activity down.
            BonusCardRouting(
                startRoute = startRoute,
                familyCardReq = buyFamilyCard,
                dependencies = BonusCardDependencies(
                    sessionManager = sessionManager,
                    customerLoginDataRepository = customerLoginDataRepository,
                    deeplinkHandler = deeplinkHandler,
                    tracker = buildTracker()
                ),
                onFinish = ::finishWithResult,
            )
        }
    }
}
