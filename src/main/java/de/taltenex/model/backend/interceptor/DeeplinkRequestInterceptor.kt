/*
 * Wraps the parent interceptor's response and checks whether a redirect can be handled as a
 * deeplink. This only happens when the context is an Activity. In that case, the URL of the
 * request that got the redirect and the activity's referrer are saved through TrackingManager.
 * Then DeeplinkHelper checks the URL, and if it accepts it, the response code is rewritten to 200.
 */
package de.taltenex.model.backend.interceptor

import android.app.Activity
import android.content.Context
import android.net.Uri
import de.taltenex.model.pushActions.DeeplinkHelper
import de.taltenex.model.tracking.TrackingManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class DeeplinkRequestInterceptor(private val context : Context) : OnlineRequestInterceptor(context) {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = super.intercept(chain)
        val context = this.context
        if (context !is Activity) return response
        if (!response.isRedirect) return response

        val uri: Uri = Uri.parse(response.request.url.toString())
        TrackingManager.getInstance(context)?.saveDeeplinkParams(uri, context.referrer?.toString())

        val deeplinkIdParam = context.intent.getStringExtra("deeplink_id")
        // True only when the launching intent carries "deeplink_id" equal to "deeplinkPushUrl"; a
        // missing extra gives false.
        val fromPushMessage = deeplinkIdParam != null && deeplinkIdParam == "deeplinkPushUrl"

        val requestUrl = response.request.url.toString()
        if (DeeplinkHelper.checkUrl(context, requestUrl, context.intent, fromPushMessage, false)) {
            // newBuilder keeps headers and body, so only the status changes; with 200 the returned
            // response no longer reports isRedirect.
            response = response.newBuilder().code(200).build()
        }

        return response
    }
}
