package de.taltenex.data.remote.interceptor

import de.taltenex.model.singletons.SessionManager
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import timber.log.Timber

/**
 * Holds every request that is supposed to run inside the app's authenticated session back until
 * the login has finished, waiting on [SessionManager.profileState].
 *
 * A request that is meant to go out even before the session exists can opt out by annotating
 * the API method with [WithoutSession]. The request is released anyway if the login does not
 * finish inside a bounded wait, so a slow login never turns into a hang.
 */
class SessionGateInterceptor(
    private val sessionManager: SessionManager,
    private val timeoutMs: Long = DEFAULT_TIMEOUT_MS
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Checking the current value first means requests only reach runBlocking while no session
        // exists yet.
        if (!request.isWithoutSession() &&
            sessionManager.profileState.value.loginState in NO_SESSION_YET) {
            // Blocks the calling OkHttp thread for at most timeoutMs. first returns a non-null
            // state, so withTimeoutOrNull gives null only on timeout.
            val released = runBlocking {
                withTimeoutOrNull(timeoutMs) {
                    sessionManager.profileState.first { it.loginState !in NO_SESSION_YET }
                } != null
            }

            if (!released) {
                Timber.tag(TAG)
                    .w("no finished login after %d ms, sending %s anyway", timeoutMs, request.url.encodedPath)
            }
        }

        // The request always goes out, whether the login finished or the wait timed out.
        return chain.proceed(request)
    }

    companion object {
        private const val DEFAULT_TIMEOUT_MS = 10_000L
        private const val TAG = "SessionGate"
        private val NO_SESSION_YET = setOf(
            SessionManager.LoginState.FRESH_SESSION,
            SessionManager.LoginState.LOADING
        )
    }
}

/**
 * Requests not built by Retrofit carry no Invocation tag and are treated as needing the session.
 */
fun Request.isWithoutSession(): Boolean =
    tag(Invocation::class.java)?.method()?.isAnnotationPresent(WithoutSession::class.java)
        ?: false
