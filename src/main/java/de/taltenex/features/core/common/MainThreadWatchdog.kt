/*
 * Detects a stalled main thread: a runnable on the main looper refreshes a timestamp every half
 * timeout, while this thread wakes at the same pace and logs the main thread's stack trace once
 * that timestamp is older than the timeout.
 */
package de.taltenex.features.core.common

import android.os.Handler
import android.os.Looper
import timber.log.Timber

class MainThreadWatchdog(
    private val timeoutMs: Long = 5_000L
) : Thread("MainThreadWatchdog") {

    /**
     * Volatile because the main thread writes it and the watchdog thread reads it.
     */
    @Volatile
    private var lastTick = 0L

    override fun run() {
        lastTick = System.currentTimeMillis()
        val handler = Handler(Looper.getMainLooper())

        val tick = object : Runnable {
            override fun run() {
                lastTick = System.currentTimeMillis()
                if (!this@MainThreadWatchdog.isInterrupted) {
                    handler.postDelayed(this, timeoutMs / 2)
                }
            }
        }

        handler.post(tick)

        while (!isInterrupted) {
            val now = System.currentTimeMillis()
            if (now - lastTick > timeoutMs) {
                val stackTrace = Looper.getMainLooper().thread.stackTrace
                val trace = stackTrace.joinToString("\n")
                Timber.tag("ANR-Watchdog").e("Main thread blocked:\n$trace")
                // Resetting the timestamp means a continuing block is logged again only after
                // another full timeout.
                lastTick = now
            }

            try {
                sleep(timeoutMs / 2)
            } catch (e: InterruptedException) {
                interrupt()
            }
        }
        handler.removeCallbacks(tick)
    }
}
