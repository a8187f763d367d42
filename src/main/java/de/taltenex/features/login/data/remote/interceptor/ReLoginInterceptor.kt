/*
 * Retries a request that got HTTP 401 once, after logging in again with the stored email and
 * password. The first response is closed before the re-login. The network thread blocks until the
 * login call and a 200 ms pause finish. The bearer token is then read from the repository for the
 * retry.
 */
package de.taltenex.features.login.data.remote.interceptor

import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.model.singletons.SessionManager
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class ReLoginInterceptor @Inject constructor(
    private val sessionManager: SessionManager,
    private val customerLoginDataRepository: CustomerLoginDataRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)
        if (response.code == 401) {
            response.close()
            // Log in again with the stored credentials, then retry with the refreshed token
            runBlocking {
                val userEmail = customerLoginDataRepository.getUserEmail()
                val userPassword = customerLoginDataRepository.getUserPassword()
                sessionManager.loginAsync(userEmail, userPassword) {}
                delay(200)
            }
            val authAccessToken = customerLoginDataRepository.getAuthAccessToken()
            val newRequest = originalRequest.newBuilder()
                .header("Authorization", "Bearer $authAccessToken")
                .build()
            // The retry's response is returned unchanged, even if it is another 401, so at most
            // one re-login happens per request.
            return chain.proceed(newRequest)
        }
        return response
    }
}
