/*
 * Sends breadcrumb messages and key/value metadata to Firebase Crashlytics, and builds a
 * CrashException that describes a failed request. The public methods pass their work to two
 * private helpers. These helpers call FirebaseCrashlytics.getInstance(). If that call throws
 * ExceptionInInitializerError or NoClassDefFoundError, they log a Timber warning instead, so
 * callers keep running while Crashlytics is unavailable. Any other Error is rethrown. Non-fatal
 * reports go through Timber.e and never call Crashlytics directly.
 */
package de.taltenex.domain.logger

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray

import de.taltenex.model.backend.exception.CrashException
import de.taltenex.model.backend.exception.RetrofitException

import timber.log.Timber

object FirebaseCrashlyticsLogger {

    fun log(type: LogType, message: String) {
        // The enum name becomes a prefix, so URL with "/cart" logs "URL /cart".
        log("${type.name} $message")
    }

    fun setCustomKey(type: LogType, message: String) {
        setCrashlytics(type.name, message)
    }

    private fun log(message: String) {
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (error: Error) {
            when (error) {
                is ExceptionInInitializerError, is NoClassDefFoundError -> {
                    Timber.w(error, "crashlytics not ready")
                }
                else -> throw error
            }
        }
    }

    fun logAsNonFatal(exception: java.lang.Exception, message: String) {
        val crashException = CrashException(exception, message)
        Timber.e(crashException)
    }

    private fun setCrashlytics(key: String, value: Int) {
        setCrashlytics(key, value.toString())
    }

    /**
     * A null value is skipped entirely, so no key is written or cleared.
     */
    private fun setCrashlytics(key: String, value: String?) {
        value?.let {
            try {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            } catch (error: Error) {
                when (error) {
                    is ExceptionInInitializerError, is NoClassDefFoundError -> {
                        Timber.w(error, "crashlytics not ready")
                    }
                    else -> throw error
                }
            }
        }
    }

    fun setCustomKey(type: String, message: String) {
        setCrashlytics(type, message)
    }

    fun setCrashMetaData(
        method: String,
        endpoint: String,
        error: java.lang.Exception?,
        itemList: JsonArray? = null,
    ): CrashException {
        FirebaseCrashlyticsLogger.setCrashlytics("requestMethod", method)
        FirebaseCrashlyticsLogger.setCrashlytics("requestUrl", endpoint)

        // Stays -1 when the error is not a RetrofitException or carries no status code.
        var code = -1

        when(error) {
            is RetrofitException -> {
                error.code?.let {
                    code = it
                    FirebaseCrashlyticsLogger.setCrashlytics("httpStatusCode", it)
                }
                error.error?.let {
                    FirebaseCrashlyticsLogger.setCrashlytics("errorKey", it.errorKey)
                    FirebaseCrashlyticsLogger.setCrashlytics("errorMessage", it.errorMessage)
                    FirebaseCrashlyticsLogger.setCrashlytics("errorParams", it.errorParameters)
                } ?: error.error2?.let {
                    FirebaseCrashlyticsLogger.setCrashlytics("errorKey", it.errorKey)
                    FirebaseCrashlyticsLogger.setCrashlytics("errorMessage", it.errorMessage)
                }
                if (itemList != null) {
                    FirebaseCrashlyticsLogger.setCrashlytics("orderItem", itemList.toString())
                }
            }
            else -> {}
        }
        return CrashException(code, method, endpoint)
    }

    fun setCustomKeys(key: String, values: List<String>) {
        // Stores the values as one JSON array string, for example ["a","b"].
        val json =JsonArray()
        values.forEach { json.add(it) }
        setCrashlytics(key, json.toString())
    }

    enum class LogType {
        TRACEPARENT,
        URL,
        METHOD,
        DEEPLINK,
        COUNTRY
    }
}
