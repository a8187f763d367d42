/*
 * Opens a connection for a URL, wraps it with Firebase Performance instrumentation and, for https,
 * installs the socket factory built once in the init block. If building that factory throws, the
 * error is logged and the lateinit field stays unset. Each later https call then logs an error on
 * reading the field and keeps the connection's default factory.
 */
package com.braze.communication

import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection

object g {
    private lateinit var socketFactory: f

    @Throws(IOException::class)
    fun a(url: URL): HttpURLConnection {
        var urlConnection: URLConnection = url.openConnection()
        urlConnection = FirebasePerfUrlConnection.instrument(urlConnection) as URLConnection
        if (url.protocol == "https") {
            try {
                val conn = urlConnection as HttpsURLConnection
                conn.sslSocketFactory = socketFactory
            } catch (e: Exception) {
                brazelog(BrazeLogger.Priority.E, e) { "Exception setting TLS socket factory on url connection." }
            }
        }
        // A connection that is not an HttpURLConnection makes this cast throw ClassCastException
        // to the caller.
        return urlConnection as HttpURLConnection
    }

    init {
        try {
            socketFactory = f()
        } catch (e: Exception) {
            brazelog(BrazeLogger.Priority.E, e) { "Exception initializing static TLS socket factory." }
        }
    }
}
