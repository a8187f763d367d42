/*
 * Serves as a routing entry point that shows the splash screen, turns each incoming intent into a
 * launch of LaunchActivity, and then finishes itself. For each intent it may first reset deeplink
 * tracking. It then copies the back-target and switch extras and forwards either the data URI or a
 * deeplink id with its additional value. The referrer is taken from the intent extras or the
 * activity and is stored on the tracking manager. When consent needs updating or onboarding is
 * unfinished, OnBoardingActivity is added as a second intent so that it opens above LaunchActivity
 * with a slide-up animation.
 */
package de.taltenex.activities

import android.any.TAG
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.features.core.common.AppStateManager
import de.taltenex.features.onboarding.domain.repository.OnboardingRepository
import de.taltenex.model.tracking.TrackingManager
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class StartActivity : Hilt_StartActivity() {
    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var onboardingRepository: OnboardingRepository

    @Inject
    lateinit var trackingManager: TrackingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen has to be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Only when the app state manager allows a reset: the app-left time becomes now, and deeplink
     * parameters and session-based tracking are cleared.
     */
    private fun checkDeeplinkParams() {
        if (appStateManager.canResetDeeplinkParams()) {
            appStateManager.setAppLeftTime(System.currentTimeMillis())
            trackingManager.apply {
                clearDeeplinkParams()
                resetSessionBasedTracking()
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        // At most two intents are ever added: LaunchActivity, and OnBoardingActivity when
        // onboarding is required.
        val intentList: MutableList<Intent> = ArrayList(2)
        val mainActivity = Intent(this, LaunchActivity::class.java)
        // If LaunchActivity is already in the task, the activities above it are cleared instead of
        // a second copy being stacked.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val deepLinkUri = intent.dataString
        val referrerExtra: Uri? = intent.getParcelableExtra("android.intent.extra.REFERRER")
        // The Uri referrer extra wins; the string REFERRER_NAME extra is used only when it is
        // absent.
        val referrer = referrerExtra?.toString() ?: intent.getStringExtra("android.intent.extra.REFERRER_NAME")
        Timber.tag(TAG).d("Referrer: %s", getReferrer())
        Timber.tag(TAG).d("HTTP Referrer: %s", referrer)

        checkDeeplinkParams()

        mainActivity.putExtra("DEEPLINK_ID_BACK_TARGET", intent.extras?.getString("DEEPLINK_ID_BACK_TARGET"))
        mainActivity.putExtra("ignoreSwitch", intent.extras?.getBoolean("ignoreSwitch"))

        // A data URI takes priority; the deeplink_id extra is used only for intents without one.
        when {
            deepLinkUri != null -> {
                // app opened with a deep link: reset the deeplink params and forward the link
                trackingManager.clearDeeplinkParams()
                // Falls back to the activity's own referrer when neither extra is set.
                trackingManager.deeplinkReferrerStartActivity = referrer ?: getReferrer()?.toString()
                mainActivity.putExtra("deeplink_additional_value", deepLinkUri)
                // A data URI is forwarded as the additional value under the same id used by push
                // URLs.
                mainActivity.putExtra("deeplink_id", "deeplinkPushUrl")
            }
            intent.extras?.getString("deeplink_id") != null -> {
                val id = intent.extras?.getString("deeplink_id") ?: ""
                // Tracking parameters are cleared only for the push URL id; other ids keep the
                // existing parameters.
                if (id == "deeplinkPushUrl") {
                    trackingManager.clearDeeplinkParams()
                }

                mainActivity.putExtra("deeplink_id", id)
            }
        }

        // Skipped when a data URI exists, because the URI was already stored under the same key
        // and would be overwritten.
        if (deepLinkUri == null) {
            intent.extras?.getString("deeplink_additional_value")?.let {
                mainActivity.putExtra("deeplink_additional_value", it)
            }
        }

        intentList.add(mainActivity)

        val options = when {
            // For example, finished onboarding with a pending consent update still yields two
            // intents, with onboarding on top.
            onboardingRepository.shouldUpdateConsent() || !onboardingRepository.hasFinishedOnboarding() -> {
                // add OnBoardingActivity as the second intent in the list
                ActivityOptions.makeCustomAnimation(this, R.anim.anim_slide_up, R.anim.anim_stay).also {
                    val onBoardingActivity = Intent(this, OnBoardingActivity::class.java)
                    // Lets OnBoardingActivity resolve and track the same deep link through its
                    // onNewIntent handling.
                    deepLinkUri?.let { onBoardingActivity.putExtra("DEEPLINK_ONBOARDING_URL", it) }

                    intentList.add(onBoardingActivity)
                }
            }

            else -> null
        }

        // With an array, the last intent ends up on top, so onboarding covers LaunchActivity; the
        // custom animation applies only in that case.
        options?.let { startActivities(intentList.toTypedArray(), it.toBundle()) } ?: startActivities(
            intentList.toTypedArray()
        )
        // Finishing keeps this routing screen out of the back stack.
        finish()
    }
}
