package de.taltenex.data.remote.interceptor

import android.content.Context
import android.os.Build
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import de.taltenex.domain.general.specification.RequestSpecification
import de.taltenex.features.core.data.local.TrackingUserIdManager
import de.taltenex.features.feature_toggle.data.remote.dto.DefaultHeaderDto
import de.taltenex.features.feature_toggle.data.remote.dto.SessionRequestDto
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.TraceContextGenerator
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.specification.BuildConfigSpecification
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import timber.log.Timber

/**
 * OkHttp interceptor that fetches session header configuration from the CMS
 * (`POST /config/session`) and injects the returned `defaultHeaders` into every
 * outgoing request passing through it.
 *
 * Special case:
 * - If the session request fails, no session headers are added to subsequent requests;
 *   the session request is retried after a cooldown.
 */
class SessionConfigInterceptor(
    private val context: Context,
    private val trackingUserIdManager: TrackingUserIdManager,
    private val trackingManager: TrackingManager
) : Interceptor {

    private data class SessionConfigResponse(
        val data: SessionConfigData?
    )

    private data class SessionConfigData(
        val defaultHeaders: List<DefaultHeaderDto>?
    )

    /**
     * Null means never fetched or the last fetch failed. A non-null list, even an empty one,
     * counts as cached and stops further fetches until a renewal.
     */
    @Volatile
    private var cachedHeaders: List<DefaultHeaderDto>? = null

    /** Timestamp of the last failed /config/session call (ms since epoch, 0 = no failure). */
    @Volatile
    private var lastFailureTime: Long = 0L

    /**
     * When `true` the next request that triggers [needsFetch] will bypass the
     * failure cooldown and fetch immediately with `isReturnFromBackground = true`.
     * Set by [onAppBackgrounded].
     */
    @Volatile
    private var renewalPending: Boolean = false

    /** Scope for fire-and-forget prefetch calls. */
    private val prefetchScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Synchronises [fetchSessionHeaders] calls so only one fetch runs at a time. */
    private val lock = Any()

    private val gson: Gson = GsonBuilder().create()

    /**
     * Checks whether the session headers need to be (re)fetched.
     *
     * On first call (no cache) or when a background-return renewal has been requested,
     * always fetch.
     *
     * After a successful fetch the cached result is kept and **no further calls** to
     * `/config/session` are made – except when a return-from-background event sets
     * [renewalPending].
     *
     * After a failure the [RETRY_COOLDOWN_MS] window applies so we don't immediately
     * hammer the endpoint again.
     */
    private fun needsFetch(): Boolean {
        val elapsed = System.currentTimeMillis() - lastFailureTime
        // Zero means no failure yet. After a failure at time t, the next fetch is allowed from t +
        // 30_000 ms.
        val cooledDown = lastFailureTime == 0L || elapsed >= RETRY_COOLDOWN_MS
        // Background-return: renew even if we already have cached headers; a failed renewal
        // waits for the cooldown like any other failure.
        if (renewalPending) return cooledDown
        // If already cached (successfully fetched), never need to fetch again.
        if (cachedHeaders != null) return false
        // No cache – fetch on first call, or after cooldown on failure.
        return cooledDown
    }

    /**
     * Dedicated OkHttp client for the session call with tight timeouts.
     */
    private val sessionClient: OkHttpClient by lazy {
        // Built on the first session call. The five seconds apply separately to connect and to
        // each read, not to the whole call.
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Executes the session request; replaceable so the network call can be swapped out.
     */
    internal var executeSessionCall: (Request) -> Response =
        { request -> FirebasePerfOkHttpClient.execute(sessionClient.newCall(request)) }

    private suspend fun doFetchSessionConfig(isReturnFromBackground: Boolean): List<DefaultHeaderDto>? {
        val trackingUserId: String = trackingUserIdManager.getOrCreate()
        val ifv = trackingManager.getAdvertiserId()
        // Sent as the strings "TRUE" or "FALSE", not as a JSON boolean.
        val returnFromBackground = if (isReturnFromBackground) "TRUE" else "FALSE"
        val deeplinkReferrer: String? =
            trackingManager.deeplinkReferrerStartActivity

        val dto = SessionRequestDto(
            trackingUserId = trackingUserId,
            advertiserId = ifv,
            returnedFromBackground = returnFromBackground,
            referrer = deeplinkReferrer,
        )

        // Stops a double slash: a base URL ending in "/" still yields "…/config/session".
        val cmsBaseUrl = Utils.getCmsBaseUrl(context).trimEnd('/')
        val url = "$cmsBaseUrl/config/session"
        val apiKey = Utils.getCmsApiKey(context)

        val jsonBody =
            gson.toJson(dto).toRequestBody("application/json".toMediaType())

        // OS and version
        val osAndroid: String = "Android"
        val osVersion: String = Build.VERSION.RELEASE
        val appBuild: String = "1928"
        val appVersionName: String = "2026.22.0"
        val deviceInfo = "${Build.MANUFACTURER} ${Build.PRODUCT} " +
            "Version: $osVersion"
        val appId: String = "taltenex-app-android"

        val appInfoForUserAgent = "Consumer/$appBuild (Android $osVersion)"
        val userAgent = if (BuildConfigSpecification.isDebug())
            "$appInfoForUserAgent debug" else appInfoForUserAgent

        val country: String = Utils.getCountryCode(context)
        // Uses only the first locale of the current configuration.
        val language = context.resources.configuration.locales[0].toLanguageTag()

        // A new trace id for every session call.
        val traceId = TraceContextGenerator.generateTraceId()
        val traceparent = TraceContextGenerator.generateTraceparent(traceId)

        val requestBuilder = Request.Builder()
            .url(url)
            .post(jsonBody)
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .header("apikey", apiKey)
            .header("X-EFApp-Identifier", appId)
            .header("X-EFApp-Build", appBuild)
            .header("X-EF-Country", country.lowercase())
            .header("accept-language", language)
            .header("traceparent", traceparent)
            .header("X-EF-User-Agent", userAgent)
            .header("X-EF-Device", deviceInfo)
            .header("X-EF-App-Version", appVersionName)
            .header("X-EF-System", osAndroid)

        if (RequestSpecification.canUseTestHeader(context)) {
            requestBuilder.header("x-ef-qa-app", "QA_APP_HEADER_VALUE_PLACEHOLDER")
        }
        val request = requestBuilder.build()

        val response = executeSessionCall(request)

        return if (response.isSuccessful) {
            // The body can be read only once. A missing body, data or defaultHeaders gives null,
            // which the caller treats as a failure.
            val body: String? = response.body?.string()
            val parsed = body?.let {
                gson.fromJson(it, SessionConfigResponse::class.java)
            }
            parsed?.data?.defaultHeaders
        } else {
            // Reads the error body only for logging, capped at 300 characters.
            Timber.tag(TAG)
                .w(
                    "config/session HTTP %d: %s",
                    response.code,
                    response.body?.string()?.take(300)
                )
            null
        }
    }

    // Synchronous variant used by the OkHttp interceptor chain (blocking runBlocking call).
    private fun fetchSessionHeaders(): List<DefaultHeaderDto>? {
        // Concurrent callers queue here and block until the running fetch ends. The check below
        // does not look at the cooldown, so a queued caller fetches again after a failure.
        synchronized(lock) {
            // Double-check after acquiring the lock (another thread may have fetched already).
            // A renewal bypass (background-return) forces a re-fetch even if cache is present.
            if (cachedHeaders != null && !renewalPending) return cachedHeaders

            return try {
                // Read once so the flag sent to the CMS matches the one this fetch was started
                // for.
                val returnedFromBackground = renewalPending
                // Blocks the calling thread, which is the OkHttp thread or, from prefetch, an IO
                // thread, for up to the timeouts of sessionClient.
                val headers = runBlocking { doFetchSessionConfig(returnedFromBackground) }
                if (headers != null) {
                    cachedHeaders = headers
                    // Cleared only on success, so the retry after a failed renewal still reports
                    // the return from background.
                    renewalPending = false // reset after successful renewal
                    lastFailureTime = 0L
                    Timber.tag(TAG)
                        .d(
                            "config/session succeeded – %d headers cached",
                            headers.size
                        )
                } else {
                    // A failed renewal also drops headers that were valid before, so requests go
                    // out without session headers until the next success.
                    cachedHeaders = null // clear potentially stale data
                    lastFailureTime = System.currentTimeMillis()
                    Timber.tag(TAG).w("config/session failed – no headers returned")
                }
                headers
            } catch (e: Exception) {
                // Same as the null result: a thrown call counts as a failure and starts the
                // cooldown.
                cachedHeaders = null // clear potentially stale data
                lastFailureTime = System.currentTimeMillis()
                Timber.tag(TAG).e(e, "config/session call threw exception")
                null
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Skip the config/session request itself to avoid infinite recursion
        if (originalRequest.url.encodedPath.contains(SESSION_PATH)) {
            return chain.proceed(originalRequest)
        }
        val headers = when {
            // requests marked as without session only use already cached headers
            originalRequest.isWithoutSession() -> cachedHeaders

            // first call or needs actualization -> call needed to provide proper tracking headers
            needsFetch() -> fetchSessionHeaders()
            // no fetch needed (cached or still in cooldown) -> use cache
            else -> cachedHeaders
        }
        return if (headers != null) {
            val builder = originalRequest.newBuilder()
            // header() replaces any header of the same name already on the request. If the list
            // repeats a key, the later entry wins.
            headers.forEach { dto ->
                builder.header(dto.key, dto.value)
            }
            chain.proceed(builder.build())
        } else {
            // no session headers -> proceed without
            chain.proceed(originalRequest)
        }
    }

    /**
     * Marks the current session as a return-from-background scenario.
     * The next [needsFetch] call will bypass the failure cooldown and pass
     * `isReturnFromBackground: true` to the CMS.
     */
    fun onAppBackgrounded() {
        // Volatile so the next request on any thread sees it. It overrides the cache, and the
        // cooldown of a failure from before the app went to the background.
        lastFailureTime = 0L
        renewalPending = true
    }

    /**
     * Pre-warms [cachedHeaders] in a background coroutine so the first foreground
     * request finds the session already established.
     * Has no effect when headers are already cached or a fetch is not yet permitted.
     */
    fun prefetch() {
        // Checked without the lock. fetchSessionHeaders checks the cache again, so a race only
        // costs a wait.
        if (!needsFetch()) return
        prefetchScope.launch { fetchSessionHeaders() }
    }

    companion object {
        private const val TAG = "S2sTracking"

        /** Timeout for the session config call in seconds. */
        private const val TIMEOUT_SECONDS = 5L

        /** Minimum interval between consecutive /config/session attempts after a *failure*. */
        private const val RETRY_COOLDOWN_MS = 30_000L

        /** Path segment used to recognise (and skip) the session config request. */
        private const val SESSION_PATH = "config/session"
    }
}
