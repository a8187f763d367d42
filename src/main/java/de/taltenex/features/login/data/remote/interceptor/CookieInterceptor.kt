/*
 * Passes each request on unchanged. When a response is successful and its encoded path contains
 * "auth" anywhere, for example /oauth/token, all its Set-Cookie values go to the cookie handler.
 * The response itself is returned untouched.
 */
package de.taltenex.features.login.data.remote.interceptor

import de.taltenex.features.core.common.CookieHandler
import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor(
    private val cookieHandler: CookieHandler,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (request.url.encodedPath.contains("auth") && response.isSuccessful) {
            val setCookieHeaders = response.headers("Set-Cookie")
            cookieHandler.setCookies(setCookieHeaders)
        }

        return response
    }
}
