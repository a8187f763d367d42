/*
 * Reads the "DISPLAY_HIDDEN_USER_SEGMENTS" preference on each request and adds an
 * "x-ef-placeholder: true" header only when it is set; otherwise the request goes on untouched.
 */
package de.taltenex.data.remote.interceptor

import android.content.Context
import de.taltenex.model.utils.SharedPrefManager
import java.io.IOException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class HiddenPlaceholderInterceptor(val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val displayHiddenUserSegments = SharedPrefManager.getBooleanFromPreferencesById(
            context,
            "DISPLAY_HIDDEN_USER_SEGMENTS",
            false
        )

        // This early path has no try/catch, so an IOException here reaches the caller, while the
        // header path below turns it into a 500 response.
        if (!displayHiddenUserSegments) {
            return chain.proceed(chain.request())
        }
        return try {
            // The header value is always "true" here, since the false case has already returned.
            chain.proceed(
                request = chain.request().newBuilder()
                    .header("x-ef-placeholder", displayHiddenUserSegments.toString())
                    .build()
            )
        } catch (exception: IOException) {
            // No internet / request cancelled
            val message = if (exception is UnknownHostException) {
                "No Internet Connection"
            } else {
                "Request Cancelled"
            }
            // This is the same empty-JSON 500 fallback that ApiKeyInterceptor builds.
            Response.Builder()
                .request(chain.request())
                .code(500)
                .message(message)
                .protocol(Protocol.HTTP_1_1)
                .body("{}".toResponseBody("application/json".toMediaTypeOrNull()))
                .build()
        }
    }
}
