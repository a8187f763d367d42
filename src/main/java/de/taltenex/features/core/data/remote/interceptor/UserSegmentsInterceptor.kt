/*
 * Attaches the user's personalized segment ids to each outgoing request as a header, read again on
 * every call. A preference flag that defaults to true is passed to the segment manager, and a null
 * list leaves the request untouched.
 */
package de.taltenex.features.core.data.remote.interceptor

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import de.taltenex.features.tracking.common.UserSegmentsManager
import de.taltenex.model.utils.SharedPrefManager
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.Response

@StabilityInferred(parameters = 0)
class UserSegmentsInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val sendUSegments = SharedPrefManager.getBooleanFromPreferencesById(context, "SEND_COMMANDERS_ACT_USER_SEGMENTS", true)
        val list = UserSegmentsManager.getCurrentCommandersActPersonalizedSegments(sendUSegments)
        // Ids are comma-joined, so ids a and b give "a,b". An empty list yields an empty string,
        // which still sets the header.
        val userSegmentsQuery = list?.joinToString(separator = ",") { it.id }
        userSegmentsQuery?.let {
            val request = chain.request()

            // URL-encoding turns the commas into %2C, so "a,b" is sent as a%2Cb.
            val newValue = URLEncoder.encode(it, "UTF-8")
            val newRequest = request.newBuilder().header("X-EF-User-Segments", newValue).build()
            return chain.proceed(newRequest)
        }
        return chain.proceed(chain.request())
    }
}
