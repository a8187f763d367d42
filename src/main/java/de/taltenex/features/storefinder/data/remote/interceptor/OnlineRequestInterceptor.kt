/*
 * Adds fixed app identification headers and an accept-language header built from the given locale
 * to every request passing through this OkHttp interceptor, and adds a QA header only outside the
 * live environment.
 */
package de.taltenex.features.storefinder.data.remote.interceptor

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

open class OnlineRequestInterceptor(private val locale: Locale?, private val isLiveEnv: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // When locale is null this stays null, and toString() below sends the text "null" as the
        // header value.
        val acceptlanguage = locale?.toLanguageTag()

        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        requestBuilder
            .header("X-EFApp-Identifier", "taltenex-app-android")
            .header("X-EFApp-Build", "1928")
            .header("accept-language", acceptlanguage.toString())
            // The live client never gets the QA header.
            if (!isLiveEnv) {
                requestBuilder.header(
                    "x-ef-qa-app",
                    "YOUR_QA_APP_KEY"
                )
            }
            val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
