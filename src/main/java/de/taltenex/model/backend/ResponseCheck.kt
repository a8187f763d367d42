package de.taltenex.model.backend

import de.taltenex.model.apimodel.ErrorData
import de.taltenex.model.apimodel.ErrorData2
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.utils.GsonUtils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.adapter.rxjava2.Result

/**
 * Checks for errors in the response
 */
class ResponseCheck<T: Result<*>> : Function<T, ObservableSource<T>> {

    /**
     * Results without a response, or with status 400 or higher, become an error stream. All others
     * pass through unchanged.
     */
    override fun apply(result: T): ObservableSource<T> {
        try {
            // A missing response means the request itself failed
            val response = result.response()
                    ?: return Observable.error<T>(RetrofitException(
                            message = result.error()?.localizedMessage,
                            hasBody = false))
            // Client errors (4xx) fail the stream here too, not only server errors.
            if (response.code() >= 400) {
                val errorBody = response.errorBody()
                val errorText = errorBody?.string()
                val errorData = getErrorData(errorText?.let { ResponseBody.create(errorBody?.contentType(), it) })
                // The second error format is parsed only when the first yields no entry.
                val errorData2 = if (errorData == null) getErrorData2(errorText?.let { ResponseBody.create(errorBody?.contentType(), it) }) else null
                return Observable.error<T>(RetrofitException(
                        response.code(),
                        errorText,
                        errorData,
                        errorData2,
                        response.body() != null))
            }
        } catch (th: Throwable) {
            // Parsing or reading failures go downstream as stream errors instead of escaping the
            // operator.
            return Observable.error(th)
        }
        return Observable.just(result)
    }

    /**
     * Parses error response and returns the first [ErrorData] from the given error response body.
     * Returns null if the body does not contain any errors.
     *
     * @param body the error body
     * @return the first error data or null
     */
    private fun getErrorData(body: ResponseBody?): ErrorData? {
        val errorResponse = GsonUtils.parseErrorBody(body)
        // A missing or empty error list yields null.
        return (errorResponse?.errors?.takeIf { errors -> errors.size > 0 }?.let { errors -> errors[0] })
    }

    /**
     * Parses error response and returns the first [ErrorData2] from the given error response body.
     * Returns null if the body does not contain any errors.
     *
     * @param body the error body
     * @return the first error data or null
     */
    private fun getErrorData2(body: ResponseBody?): ErrorData2? {
        val errorResponse = GsonUtils.parseErrorBody2(body)
        // Same as above for the second error format.
        return (errorResponse?.errors?.takeIf { errors -> errors.size > 0 }?.let { errors -> errors[0] })
    }
}
