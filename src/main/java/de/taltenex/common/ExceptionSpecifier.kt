/*
 * Maps a caught exception to an ErrorCode: any HTTP 4xx, such as 401, gives NOT_FOUND, other HTTP
 * codes give INTERNAL_ERROR, ConnectException gives NO_CONNECTION, and anything else gives ERROR.
 */
package de.taltenex.common

import java.net.ConnectException
import retrofit2.HttpException

object ExceptionSpecifier {
    fun getSpecificErrorCode(e: Exception): ErrorCode {
        return when (e) {
            is HttpException -> if (e.code() in 400..499) {
                ErrorCode.NOT_FOUND
            } else {
                ErrorCode.INTERNAL_ERROR
            }
            is ConnectException -> ErrorCode.NO_CONNECTION
            else -> ErrorCode.ERROR
        }
    }
}
