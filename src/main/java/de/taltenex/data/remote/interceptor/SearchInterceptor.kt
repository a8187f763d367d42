package de.taltenex.data.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class SearchInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestUrl = request.url.toString()

        // Decode encoded separators in filter URLs into a new request
        val updatedRequest = if (requestUrl.contains("filters") || requestUrl.contains("Price")) {
            // Method, headers and body are kept from the original request; only the URL
            // changes. "%25" is decoded last, so "%2526" ends as "%26", not "&".
            request.newBuilder()
                .url(requestUrl.replace("%26", "&").replace("%3D", "=").replace("%25", "%"))
                .build()
        } else {
            request
        }
        return chain.proceed(updatedRequest)
    }
}
