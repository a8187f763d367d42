package de.taltenex.data.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SearchInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestUrl = request.url.toString()

        // Decode encoded separators in filter URLs into a new plain request
        val updatedRequest = if (requestUrl.contains("filters") || requestUrl.contains("Price")) {
            // Only the URL is carried over; method, headers and body fall back to builder
            // defaults. "%25" is decoded last, so "%2526" ends as "%26", not "&".
            Request.Builder()
                .url(requestUrl.replace("%26", "&").replace("%3D", "=").replace("%25", "%"))
                .build()
        } else {
            request
        }
        return chain.proceed(updatedRequest)
    }
}
