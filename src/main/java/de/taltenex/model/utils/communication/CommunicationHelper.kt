/*
 * Stores install, update and overlay-seen times as longs in shared preferences. It answers whether
 * each time falls within 14, 3 or 1 days before now. Every getter reads preferences on each
 * access, and a missing key reads as 0L.
 */
package de.taltenex.model.utils.communication

import android.content.Context
import de.taltenex.model.utils.SharedPrefManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

class CommunicationHelper(val context: Context) {

    var installTimestamp: Long
        get() = SharedPrefManager.getLongFromPreferencesById(context, INSTALL_TIME_APP, 0L)
        set(timestamp) = SharedPrefManager.saveLongToPreferences(context, INSTALL_TIME_APP, timestamp)

    var updateTimestamp: Long
        get() = SharedPrefManager.getLongFromPreferencesById(context, UPDATE_TIME_APP, 0L)
        set(timestamp) = SharedPrefManager.saveLongToPreferences(context, UPDATE_TIME_APP, timestamp)

    private val lastSeenTimestamp: Long
        get() = SharedPrefManager.getLongFromPreferencesById(context, OVERLAY_SEEN_TIME, 0L)

    private fun isInstallDateFourteenDaysAgo(): Boolean {
        val today: Long = Calendar.getInstance().timeInMillis
        val fourteenDaysInMilliseconds = TimeUnit.DAYS.toMillis(14)

        // The comparison is strict, so exactly 14 days counts as recent. If the install time was
        // never saved (0), today is far past epoch plus 14 days, so the result is true and
        // isInstallDateLowerThanFourteenDaysAgo returns false.
        return today > installTimestamp + fourteenDaysInMilliseconds
    }

    fun isInstallDateLowerThanFourteenDaysAgo(): Boolean = isInstallDateFourteenDaysAgo().not()

    private fun isLastSeenOneDayAgo(): Boolean {
        val today = Calendar.getInstance().timeInMillis
        val seenTimestamp = lastSeenTimestamp
        val oneDayInMilliseconds = TimeUnit.DAYS.toMillis(1)
        // An unset seen time counts as not older than one day, so isLastSeenLowerThanOneDayAgo
        // returns true. With a time of T and now at T+25h, 25h > 24h gives true, so "lower" is
        // false.
        if (seenTimestamp == 0L) return false
        return today > seenTimestamp + oneDayInMilliseconds
    }

    fun isLastSeenLowerThanOneDayAgo(): Boolean = isLastSeenOneDayAgo().not()

    private fun isUpdateDateThreeDaysAgo(): Boolean {
        val today: Long = Calendar.getInstance().timeInMillis
        val threeDaysInMilliseconds = TimeUnit.DAYS.toMillis(3)

        // As with install time, an unsaved update time of 0 makes this true.
        return today > updateTimestamp + threeDaysInMilliseconds
    }

    fun isUpdateDateLowerThanThreeDaysAgo(): Boolean = isUpdateDateThreeDaysAgo().not()

    fun setLastSeenTimestamp(timestamp: Long) {
        SharedPrefManager.saveLongToPreferences(context, OVERLAY_SEEN_TIME, timestamp)
    }

    companion object {
        private const val INSTALL_TIME_APP = "APP_INSTALL_TIME"
        private const val UPDATE_TIME_APP = "APP_UPDATE_TIME"
        private const val OVERLAY_SEEN_TIME = "OVERLAY_SEEN_TIME"
    }
}
