package de.taltenex.model.receiver

import android.content.Context
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import de.taltenex.model.utils.IntentHelper

/**
 * Opens the links of Braze pushes and in-app messages in the app. Like the push SDK's
 * DeeplinkUrlAction, it hands the link to StartActivity as "deeplinkPushUrl", so the app resolves
 * it and shows the screen.
 */
class EFBrazeDeeplinkHandler : BrazeDeeplinkHandler() {

    override fun gotoUri(context: Context, uriAction: UriAction) {
        val intent = IntentHelper.getDeepLinkActivity(context)
        intent.putExtra("deeplink_additional_value", uriAction.uri.toString())
        intent.putExtra("deeplink_id", "deeplinkPushUrl")
        context.startActivity(intent)
    }
}
