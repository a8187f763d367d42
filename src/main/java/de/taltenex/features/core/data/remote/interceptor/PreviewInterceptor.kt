/*
 * Adds a debug-only date override to outgoing OkHttp requests and, outside debug builds, turns
 * socket timeouts into a synthetic response. In debug builds it reads a stored epoch-millisecond
 * value from shared preferences. When that value is set, it is appended as a dateTime query
 * parameter in ISO-8601 UTC form; otherwise the request passes through unchanged.
 */
package de.taltenex.features.core.data.remote.interceptor

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.specification.BuildConfigSpecification
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

@StabilityInferred(parameters = 0)
class PreviewInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // On the release path a SocketTimeoutException becomes a 408 response with an empty JSON
        // object body, so callers see an HTTP error instead of an exception. Every other exception
        // is rethrown unchanged.
        if (!BuildConfigSpecification.isDebug()) {
            return try {
                chain.proceed(originalRequest)
            } catch (e: SocketTimeoutException) {
                Response.Builder()
                    .request(chain.request())
                    .code(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
                    .message("Timeout")
                    .protocol(Protocol.HTTP_1_1)
                    .body("{}".toResponseBody("application/json".toMediaTypeOrNull()))
                    .build()
            } catch (e: Exception) {
                throw e
            }
        } else {
            val originalUrl = originalRequest.url
            val selectedDateMillis = SharedPrefManager.getLongFromPreferencesById(
                context, "DEBUG_DATE_PICKER_MILLIS", 0
            )
            // Zero is the stored default and means no date was picked, so the request is sent as
            // is.
            if (selectedDateMillis == 0L) {
                return chain.proceed(originalRequest)
            }
            // Attaching a zone and converting back to an Instant leaves the moment unchanged, so
            // 86400000 is written as 1970-01-02T00:00:00Z.
            val selectedDate = java.time.Instant.ofEpochMilli(selectedDateMillis)
                .atZone(java.time.ZoneId.systemDefault())
            // addQueryParameter appends rather than replaces, so an existing dateTime parameter
            // stays next to the new one.
            val newUrl = originalUrl.newBuilder()
                .addQueryParameter("dateTime", selectedDate.toInstant().toString())
                .build()
            val newRequest = originalRequest.newBuilder()
                .url(newUrl)
                .build()
            return chain.proceed(newRequest)
        }
    }
}
