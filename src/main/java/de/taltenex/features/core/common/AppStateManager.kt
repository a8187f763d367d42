/*
 * Keeps in-memory counters for the app lifecycle: when the app was left, used to decide whether
 * deeplink parameters have expired, and a counter that throttles update checks.
 */
package de.taltenex.features.core.common

import de.taltenex.common.Constants
import java.util.concurrent.TimeUnit

class AppStateManager() {
    private var updateCounter = 0
    private var appLeftTime: Long = 0

    fun canResetDeeplinkParams(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (appLeftTime > 0) {
            val timeDifference = currentTime - appLeftTime
            val thirtyMinutesInMillis = TimeUnit.MINUTES.toMillis(Constants.DEEPLINK_PARAM_DELETE_MINUTES)
            // Strictly greater, so a gap of exactly the configured duration does not yet allow a
            // reset.
            timeDifference > thirtyMinutesInMillis
        } else {
            false // Keine Zeitdifferenz gespeichert, daher kann nicht zurückgesetzt werden
        }
    }

    fun increaseUpdateCounter() {
        updateCounter++
    }

    fun setAppLeftTime(newTime: Long) {
        appLeftTime = newTime
    }

    /**
     * With the counter at 0 the first increment gives false and the second gives true; resetting
     * to 1 means every later increment also gives true.
     */
    fun shouldCheckUpdate(): Boolean {
        return if (updateCounter >= 2) {
            updateCounter = 1
            true
        } else false
    }
}
