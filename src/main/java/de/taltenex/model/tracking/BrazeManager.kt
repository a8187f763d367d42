/*
 * Wraps the Braze SDK singleton for the app. On construction it pushes the device's advertising ID
 * and its Firebase push token to Braze, both asynchronously. Afterwards it offers user switching,
 * guarded actions, in-app message registration, reconfiguration and a full data wipe. Every method
 * reaches Braze through Braze.getInstance with the application context, so the class keeps no
 * Braze state of its own and relies on the SDK having been configured before these calls run.
 */
package de.taltenex.model.tracking

import android.app.Activity
import android.content.Context
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import de.taltenex.R
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.specification.BuildConfigSpecification
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class BrazeManager @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Both registrations below only start asynchronous work, so construction returns before either
     * value has reached Braze.
     */
    init {
        // Braze itself is configured by MainApplication.
        Timber.d("BrazeManager: initializing Braze SDK eagerly")
        BuildConfigSpecification.isDebug()
        Timber.d("BrazeManager: Braze SDK already configured by MainApplication")

        // Register advertising ID on Braze
        fetchAndSetAdvertisingId()

        // Set push notification token on Braze so it can send push notifications to this device
        registerFcmToken()
    }

    private fun fetchAndSetAdvertisingId() {
        // The advertising ID lookup blocks and may not run on the main thread, hence the IO
        // dispatcher; any failure is logged and leaves the ID unset.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                adInfo.id?.let { Braze.getInstance(context).setGoogleAdvertisingId(it, adInfo.isLimitAdTrackingEnabled) }
            } catch (e: Exception) {
                Timber.e(e, "BrazeManager: failed to fetch advertising ID")
            }
        }
    }

    private fun registerFcmToken() {
        // A failed task or a null token registers nothing, and nothing here retries.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let { token ->
                    Braze.getInstance(context).registeredPushToken = token
                }
            }
        }
    }

    /**
     * Changes the Braze user identity and, if [activity] is given, opens a new Braze session.
     */
    fun changeUser(userId: String, sdkAuthToken: String?, activity: Activity? = null) {
        Braze.getInstance(context).changeUser(userId, sdkAuthToken)
        activity?.let {
            Braze.getInstance(context).openSession(it)
        }
    }

    /**
     * There is no readiness check: the action runs at once, and any exception from getInstance or
     * from the action is logged and swallowed, so callers get no signal of failure.
     */
    fun executeIfReady(action: (Braze) -> Unit) {
        try {
            action(Braze.getInstance(context))
        } catch (e: Exception) {
            Timber.e(e, "BrazeManager: error executing Braze action")
        }
    }

    /**
     * Builds the same configuration as wipeData, with SDK authentication switched on, so a change
     * to one must be mirrored in the other.
     */
    fun reconfigure() {
        val configuration = BrazeConfig
            .Builder()
            .setApiKey(Utils.getBrazeApiKey(context))
            .setCustomEndpoint(context.getString(R.string.com_braze_custom_endpoint))
            .setIsSdkAuthenticationEnabled(true)
            .build()
        Braze.configure(context, configuration)
    }

    fun registerInAppMessageManager(activity: Activity) {
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(activity)
    }

    fun wipeData() {
        Braze.wipeData(context)
        // Reconfigure and re-enable the SDK after wipe.
        val configuration = BrazeConfig
            .Builder()
            .setApiKey(Utils.getBrazeApiKey(context))
            .setCustomEndpoint(context.getString(R.string.com_braze_custom_endpoint))
            .setIsSdkAuthenticationEnabled(true)
            .build()
        Braze.configure(context, configuration)
        Braze.enableSdk(context)
    }

}
