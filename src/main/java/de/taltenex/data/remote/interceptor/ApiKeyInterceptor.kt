/*
 * Stamps every outgoing request with an "apiKey" header carrying the constructor's key, replacing
 * any existing value, and converts any IOException from further down the chain into a returned
 * response instead of a thrown error.
 */
package de.taltenex.data.remote.interceptor

import java.io.IOException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ApiKeyInterceptor(val apiKey: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(
                request = chain.request().newBuilder()
                    .header("apiKey", apiKey)
                    .build()
            )
        } catch (exception: IOException) {
            // No internet / request cancelled
            val message = if (exception is UnknownHostException) {
                "No Internet Connection"
            } else {
                "Request Cancelled"
            }
            // The synthetic reply has code 500 and an empty JSON body, and the exception itself is
            // dropped, so callers must check the code and message.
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
