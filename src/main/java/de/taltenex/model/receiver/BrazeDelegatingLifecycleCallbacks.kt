package de.taltenex.model.receiver

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.braze.ui.inappmessage.BrazeInAppMessageManager

/**
 * A Delegating Activity Lifeycle Callbacks class that uses Braze SDK's
 * [BrazeInAppMessageManager.registerInAppMessageManager] and
 * [BrazeInAppMessageManager.unregisterInAppMessageManager] methods.
 *
 * In order to display in-app messages for your Activities, you should either implement
 * Lifeycle callbacks for each Activity or use this generic Application Lifecycle Callback.
 */
class BrazeDelegatingLifecycleCallbacks() : Application.ActivityLifecycleCallbacks {

    /**
     * Registering on resume and unregistering on pause keeps in-app messages tied to the
     * foreground activity.
     */
    override fun onActivityResumed(activity: Activity) {
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(activity)
    }

    /**
     * This must stay paired with onActivityResumed. The paused activity is released before the
     * next one resumes.
     */
    override fun onActivityPaused(activity: Activity) {
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(activity)
    }

    /**
     * The remaining lifecycle callbacks intentionally do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
