/*
 * Shows in-app messages by id through InAppManager, placing them in the activity's inapp_container
 * fragment slot. The constructor context is passed to InAppManager, while the activity supplies
 * the fragment manager. The newsletter message can be held back by install and last-seen timing.
 * The bonuscard message is requested for any non-null activity.
 */
package de.taltenex.model.utils.communication

import android.content.Context
import androidx.fragment.app.FragmentActivity
import co.ralbevio.mobile.push.sdk.plugin.inapp.InAppManager
import co.ralbevio.mobile.push.sdk.plugin.inapp.InAppStorage
import de.taltenex.R
import de.taltenex.model.utils.SharedPrefManager
import timber.log.Timber

class InAppMessageHelper(val context: Context) {

    fun showInAppNewsletterMessage(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }
        val communicationHelper = CommunicationHelper(activity)
        if (!SharedPrefManager.getBooleanFromPreferencesById(activity, "INAPP_COMMUNICATION_DISABLED", false)) {
            // Both conditions must hold to skip the newsletter; if either is false, the message is
            // still requested.
            if (communicationHelper.isInstallDateLowerThanFourteenDaysAgo() && communicationHelper.isLastSeenLowerThanOneDayAgo()) {
                return
            }
        }
        val inAppIds = ArrayList<String>(1)
        inAppIds.add("newsletter")
        Timber.tag("Taltenex").d("inapp_debug call newsletter inapp")
        InAppManager.show(context, InAppStorage.KeyName.RULE,
            inAppIds,
            activity.supportFragmentManager,
            R.id.inapp_container
        )
    }

    fun showInAppBonuscardMessage(activity: FragmentActivity?): Boolean {
        if (activity == null) {
            return false
        }
        val inAppIds = ArrayList<String>(1)
        inAppIds.add("bonuscard")
        Timber.tag("Taltenex").d("inapp_debug call bonuscard inapp")
        InAppManager.show(context, InAppStorage.KeyName.RULE,
            inAppIds,
            activity.supportFragmentManager,
            R.id.inapp_container
        )
        // True only means the show call was issued for a non-null activity; it does not report
        // what InAppManager displayed.
        return true
    }
}
