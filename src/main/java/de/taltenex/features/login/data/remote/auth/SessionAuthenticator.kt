/*
 * Re-authenticates OkHttp calls that get a 401. It blocks the thread while the session manager
 * logs in again with the stored email and password. It then replays the request with the stored
 * access token as a Bearer header and passes the stored Braze token to the Braze SDK.
 */
package de.taltenex.features.login.data.remote.auth

import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.BrazeManager
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class SessionAuthenticator @Inject constructor(
    private val sessionManager: SessionManager,
    private val brazeManager: BrazeManager,
    private val customerLoginDataRepository: CustomerLoginDataRepository,
) : Authenticator {

    // helper function to get the count of response
    private val Response.responseCount: Int
        get() = generateSequence(this) { it.priorResponse }.count()

    override fun authenticate(
        route: Route?,
        response: Response,
    ): Request? {
        if (response.code != 401) return null
        // The chain of prior responses includes this one. A count of 2 means the request was
        // already retried after a 401, so a second 401 ends here instead of looping.
        if (response.responseCount >= 2) return null // Hard stop

        // authenticate is synchronous, so runBlocking holds the OkHttp thread through the relogin
        // and the fixed 200 ms pause.
        runBlocking {
            val username = customerLoginDataRepository.getUserEmail()
            val password = customerLoginDataRepository.getUserPassword()
            sessionManager.reloginOnce(username, password)
            delay(200L)
        }

        // Prüfe, ob wir bereits den aktuellen Token verwendet haben
        val usedToken = response.request.header("Authorization")?.removePrefix("Bearer ")
        // With no stored token there is nothing to retry with, so the 401 is passed back to the
        // caller.
        val currentToken = customerLoginDataRepository.getAuthAccessToken() ?: return null

        // A token equal to the one the failed request sent means the relogin produced nothing new,
        // and retrying would repeat the rejected header.
        if (currentToken == usedToken) {
            return null
        }

        val brazeToken = customerLoginDataRepository.getBrazeToken()
        // The SDK signature is only updated when credentials exist and a Braze token is stored.
        if (customerLoginDataRepository.hasCredentials() && brazeToken != null) {
            brazeManager.executeIfReady { braze ->
                braze.setSdkAuthenticationSignature(brazeToken)
            }
        }

        // Retry mit neuem Header
        return response.request.newBuilder()
            .header("Authorization", "Bearer $currentToken")
            .build()
    }
}
