/*
 * OkHttp interceptor that rebuilds every outgoing request with app, device, locale, country and
 * tracing headers, adds a bearer token when one is stored, then logs the trace context, URL,
 * method and country to Crashlytics before handing the request down the chain. Preferences are
 * read again on every call, so changing a flag or token affects the next request without
 * recreating the interceptor.
 */
package de.taltenex.model.backend.interceptor

import android.content.Context
import android.os.Build

import de.taltenex.BuildConfig
import de.taltenex.domain.general.specification.RequestSpecification
import de.taltenex.domain.logger.FirebaseCrashlyticsLogger
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.TraceContextGenerator
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.specification.BuildConfigSpecification

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class OnlineRequestInterceptor(private val context: Context) : Interceptor {

    /**
     * Generated once per interceptor instance, so every traceparent this instance builds is
     * derived from the same trace id.
     */
    private val traceId = TraceContextGenerator.generateTraceId()

    override fun intercept(chain: Interceptor.Chain): Response {
        val countryCode = Utils.getCountryCode(context)

        // The version code in the user agent can be overridden from the preferences
        val customUserAgentEnabled = SharedPrefManager.getBooleanFromPreferencesById(
            context,
            "USER_AGENT_CUSTOM_ENABLED",
            false
        )
        val customUserAgentVersion = SharedPrefManager.getIntFromPreferencesById(
            context,
            "USER_AGENT_CUSTOM_VERSION_CODE",
            BuildConfig.VERSION_CODE
        )
        // The stored code wins only while the override flag is on; with the flag off and 500
        // stored, the build's VERSION_CODE is sent instead.
        val userAgentVersion = if (customUserAgentEnabled) {
            customUserAgentVersion
        } else {
            BuildConfig.VERSION_CODE
        }
        val userAgentAndroidVersion = Build.VERSION.RELEASE
        // For example, version 1234 on Android 14 gives "Consumer/1234 (Android 14)", and debug
        // builds append " debug" to it.
        val userAgent = "Consumer/$userAgentVersion (Android $userAgentAndroidVersion)"
        val traceparent = TraceContextGenerator.generateTraceparent(traceId)
        val finalUserAgent = if (BuildConfigSpecification.isDebug()) {
            "$userAgent debug"
        } else {
            userAgent
        }
        // Takes only the first locale in the configuration's list and sends it as a language tag
        // such as "de-DE".
        val language = context.resources.configuration.locales.get(0).toLanguageTag()
        // header() replaces any same-named header already on the incoming request, whereas the
        // Authorization step below uses addHeader, which appends; a missing token simply leaves
        // Authorization off.
        val newRequest: Request = chain.request().newBuilder()
            .header("X-EFApp-Identifier", "example-app-android")
            .header("X-EFApp-Build", "1928")
            .header("X-EF-Country", countryCode.lowercase(Locale.ROOT))
            .header("accept-language", language)
            .header("traceparent", traceparent)
            .header("X-EF-User-Agent", finalUserAgent)
            .header("X-EF-Device", Build.MANUFACTURER + " " + Build.PRODUCT + " Version: " + userAgentAndroidVersion)
            .header("X-EF-App-Version", "2026.22.0")
            .header("X-EF-System", "Android")
            .also { builder ->
                SharedPrefManager.getEncryptedStringFromPreferences(
                    context,
                    "AUTH_ACCESS_TOKEN",
                    null
                )?.also { accessToken ->
                    builder.addHeader("Authorization", "Bearer $accessToken")
                }
            }
            .also {
                // Off unless the preference has been set to true.
                if (SharedPrefManager.getBooleanFromPreferencesById(context, "ENABLE_DEBUG_HEADER", false)) {
                    it.header("EF-DEBUG", "TRUE")
                }
            }
            .also {
                if (RequestSpecification.canUseTestHeader(context)) {
                    it.header("x-ef-qa-app", "QA_APP_SECRET_PLACEHOLDER")
                }
            }
            .build()

        // Logged after build() so the URL and method are those of the request actually sent.
        FirebaseCrashlyticsLogger.log(FirebaseCrashlyticsLogger.LogType.TRACEPARENT, traceparent)
        FirebaseCrashlyticsLogger.log(FirebaseCrashlyticsLogger.LogType.URL, newRequest.url.toUrl().toString())
        FirebaseCrashlyticsLogger.log(FirebaseCrashlyticsLogger.LogType.METHOD, newRequest.method)
        FirebaseCrashlyticsLogger.setCustomKey(FirebaseCrashlyticsLogger.LogType.COUNTRY, countryCode.lowercase(Locale.ROOT))

        return chain.proceed(newRequest)
    }
}
