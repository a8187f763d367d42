/*
 * Decides whether a throwable counts as a connectivity failure by checking its type, an ECONNRESET
 * message, and one platform class matched by name, then walking the cause chain.
 */
package de.taltenex.common

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * When the device is not connected to the internet,
 * the following exceptions are commonly thrown.
 */
fun Throwable.isIgnorableNetworkError(): Boolean {
    if (this is UnknownHostException) {
        return true
    }

    if (this is SocketTimeoutException) {
        return true
    }

    if (this is ConnectException) {
        return true
    }

    if (this is IOException && this.message?.contains("ECONNRESET") == true) {
        return true
    }

    // Android-specific
    if (this.javaClass.name == "android.system.GaiException") {
        return true
    }

    // Recursing into the cause means a timeout wrapped inside another exception still counts; a
    // throwable that is its own cause is skipped.
    cause?.let { cause ->
        if (cause !== this) {
            return cause.isIgnorableNetworkError()
        }
    }

    return false
}
