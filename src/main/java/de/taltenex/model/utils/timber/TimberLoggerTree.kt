/*
 * Logs to logcat through the debug tree and also appends each entry to a per-day text file in the
 * cache directory's timber folder. Each line is formatted on the calling thread while holding the
 * shared mutex. A single background thread then appends it, taking the same mutex, so file writes
 * run one at a time in submission order.
 */
package de.taltenex.model.utils.timber

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

class TimberLoggerTree(val context: Context) : Timber.DebugTree() {
    private val calendar: Calendar by lazy {
        Calendar.getInstance()
    }

    private val date: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    }

    private val dateTime: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH)
    }

    private val logDir: File by lazy(LazyThreadSafetyMode.NONE) {
        File(context.cacheDir, "timber").also { it.mkdirs() }
    }

    private val writer: ExecutorService = Executors.newSingleThreadExecutor()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, message, t)

        // The calendar and the formatters are not thread-safe, so every use of them happens under
        // the mutex.
        synchronized(mutex) {
            try {
                calendar.time = Date()

                val priorityStr = when (priority) {
                    Log.VERBOSE -> "V"
                    Log.DEBUG -> "D"
                    Log.INFO -> "I"
                    Log.WARN -> "W"
                    Log.ERROR -> "E"
                    Log.ASSERT -> "A"
                    else -> "X"
                }

            // Captured here so the file name follows the day of the log call, not the day the
            // write runs.
            val dt = Date()
                val s = dateTime.format(calendar.time) + ": " + priorityStr + "/" + tag + ": " + message + "\n"
                writer.execute {
                    synchronized(mutex) {
                        // A failed write is dropped and that entry is lost.
                        runCatching {
                            val logFile = File(logDir, "timber_${date.format(dt)}.txt")
                            logFile.appendText(s)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        val mutex = Any()
    }
}
