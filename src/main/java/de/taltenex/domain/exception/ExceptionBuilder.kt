/*
 * Converts an exception plus a fallback URI into a URL and status-code pair. It starts from -1 and
 * the given URI. A RetrofitException may supply the code, and an HttpException replaces both code
 * and URL with those from its response.
 */
package de.taltenex.domain.exception

import de.taltenex.model.backend.exception.RetrofitException
import retrofit2.HttpException

object ExceptionBuilder {
    data class ExceptionData(val url: String, val code: Int)

    fun build(
        e: java.lang.Exception,
        uriString: String
    ): ExceptionData {
        /**
         * -1 survives when neither exception type applies, e.g. a plain IOException gives
         * (uriString, -1).
         */
        var errorCode = -1

        var uri = if (e !is RetrofitException) {
            uriString
        } else {
            errorCode = e.code ?: errorCode
            uriString
        }

        if (e is HttpException) {
            errorCode = e.code()
            uri = e.response()?.raw()?.request?.url.toString()
        }
        return ExceptionData(uri, errorCode)
    }
}
