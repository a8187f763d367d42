/*
 * Handles a push notification action by turning its JSON "value" payload into a deeplink launch.
 * handleAction reads the URL with Gson and starts the deeplink activity. Inside an Activity it
 * routes through DeeplinkHelper.checkUrl, elsewhere it passes the raw URL as deeplinkPushUrl, and
 * with no URL it uses deeplinkUnknown.
 */
package de.taltenex.model.pushActions

import android.app.Activity
import android.content.Context
import android.os.Bundle
import co.ralbevio.mobile.push.sdk.api.notification.MceNotificationAction
import co.ralbevio.mobile.push.sdk.api.notification.NotificationDetails
import com.google.gson.GsonBuilder
import de.taltenex.model.apimodel.DeeplinkData
import de.taltenex.model.utils.IntentHelper
import org.json.JSONObject
import timber.log.Timber

class DeeplinkUrlAction : MceNotificationAction {
    override fun init(context: Context, initOptions: JSONObject) {
        Timber.d("DeeplinkPushAction init%s", initOptions)
    }

    override fun shouldDisplayNotification(context: Context, notificationDetails: NotificationDetails, sourceBundle: Bundle): Boolean {
        // Every notification is displayed; no payload is filtered here.
        return true
    }

    override fun handleAction(context: Context, type: String, name: String?, attribution: String?, mailingId: String?, payload: Map<String, String>,
                              fromNotification: Boolean) {
        Timber.d("DeeplinkUrlAction handleAction: type: $type name: $name attribution: $attribution payload: $payload fromNotification: $fromNotification")

        val value = payload["value"]
        // Gson returns null for a null string, so a missing "value" key leads to the fallback
        // below.
        val data = GsonBuilder().create().fromJson(value, DeeplinkData::class.java)
        val intent = IntentHelper.getDeepLinkActivity(context)
        data?.url?.let {
            if (context is Activity) {
                // directActivityUsage is false, so unknown links are not handed to LaunchActivity
                // directly. The intent is started whatever checkUrl returns, after any blocking
                // redirect check.
                DeeplinkHelper.checkUrl(context, it, intent, false)
            } else {
                intent.putExtra("deeplink_additional_value", it)
                intent.putExtra("deeplink_id", "deeplinkPushUrl")
            }
            context.startActivity(intent)
        } ?: run { //fallback if url is null
            intent.putExtra("deeplink_id", "deeplinkUnknown")
            context.startActivity(intent)
        }
    }

    override fun update(context: Context, updateOptions: JSONObject) {
    }
}
