/*
 * Wraps a result with its state; only Error sets a message and code, and errorCode defaults to
 * ERROR there and NONE in the other states.
 */
package de.taltenex.common

sealed class Resource<T>(val data: T? = null, val message: String? = null, val code: Int? = null, val errorCode: ErrorCode = ErrorCode.NONE) {
    class Success<T>(data: T) : Resource<T>(data = data)
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class Error<T>(code: Int? = null, message: String, data: T? = null, errorCode: ErrorCode = ErrorCode.ERROR) : Resource<T>(data, message, code, errorCode)
    class Init<T>(data: T? = null) : Resource<T>(data)
}
