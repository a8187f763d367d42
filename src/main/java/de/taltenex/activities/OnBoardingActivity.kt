/*
 * Hosts the onboarding flow as a Compose screen and passes deeplink URLs from its intents to the
 * deeplink finder for tracking. On creation it stores a rating timestamp. It then closes at once
 * if the repository's current route is already the finish route. Otherwise it sets the Routing
 * composable with its injected collaborators and runs the launching intent through onNewIntent.
 * Each intent can close the activity through an EXIT flag, or supply a URL whose resolved deeplink
 * is saved with the referrer that StartActivity stored on the tracking manager. URL-opening calls
 * are forwarded unchanged to a delegate the activity creates itself.
 */
package de.taltenex.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.data.delegate.UrlOpenDelegate
import de.taltenex.data.delegate.UrlOpenDelegateImpl
import de.taltenex.features.deeplink.domain.DeeplinkFinder
import de.taltenex.features.onboarding.domain.repository.OnboardingRepository
import de.taltenex.features.onboarding.presentation.Route
import de.taltenex.features.onboarding.presentation.Routing
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.SharedPrefManager
import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingActivity : Hilt_OnBoardingActivity(), UrlOpenDelegate {
    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var onboardingRepository: OnboardingRepository

    @Inject
    lateinit var deeplinkFinder: DeeplinkFinder

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandlerInterface

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * One delegate per activity instance; every UrlOpenDelegate override below forwards its
     * arguments to it.
     */
    private val urlOpenDelegate = UrlOpenDelegateImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the finish check, so the timestamp is overwritten with the current time in
        // milliseconds on every creation, even when the activity closes immediately.
        SharedPrefManager.saveLongToPreferences(
            this,
            "RATING_TIMESTAMP",
            System.currentTimeMillis()
        )

        // Returning before setContent means no UI is built and the launching intent is never
        // handled when onboarding has already reached its end.
        if (onboardingRepository.currentRoute == Route.FINISH) {
            finish()
            return
        }

        setContent {
            Routing(
                navController = rememberNavController(),
                onboardingRepository = onboardingRepository,
                deeplinkHandler = deeplinkHandler,
                trackingManager = trackingManager,
                sessionManager = sessionManager,
            )
        }

        // Sends the launching intent through the same path as later intents, so an EXIT flag or
        // onboarding URL given at start is honoured; this runs after the content is set.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the newest one rather than the
        // launch intent.
        setIntent(intent)

        if (intent.getBooleanExtra("EXIT", false)) {
            finish()
            return
        }

        // Nothing happens without the extra; StartActivity sets it from the data URI when it
        // stacks this activity.
        intent.getStringExtra("DEEPLINK_ONBOARDING_URL")?.let { url ->
            deeplinkFinder.handleUrl(url) { deeplink ->
                trackingManager.saveDeeplinkParams(
                    deeplink,
                    trackingManager.deeplinkReferrerStartActivity
                )
            }
        }
    }

    override fun openMailChooser(context: Context?, mailAddress: String, withFooter: Boolean) =
        urlOpenDelegate.openMailChooser(context, mailAddress, withFooter)

    override fun openTel(context: Context?, telUrl: String) =
        urlOpenDelegate.openTel(context, telUrl)

    override fun openUrlExternal(
        context: Context?,
        activity: Activity?,
        url: String,
        trackingManager: TrackingManager?
    ) {
        urlOpenDelegate.openUrlExternal(context, activity, url, trackingManager)
    }

    override fun openUrlInternal(context: Context?, activity: Activity?, url: String) =
        urlOpenDelegate.openUrlInternal(context, activity, url)

    override fun openWebView(context: Context?, url: String, title: String) =
        urlOpenDelegate.openWebView(context, url, title)
}
