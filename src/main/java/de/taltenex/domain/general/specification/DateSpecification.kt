/*
 * Compares the device's current local time and weekday against opening-hour strings in "HH:mm"
 * form and English day names. Times become HHmm integers so that plain numeric comparison orders
 * them, e.g. "09:30" becomes 930.
 */
package de.taltenex.domain.general.specification

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateSpecification {

    // "HH:mm" becomes HHmm as a number, comparable with currentTime()
    private fun convertStringTimeToInt(time: String): Int {
        return time.replace(":", "").toInt()
    }

    @SuppressLint("SimpleDateFormat")
    private fun currentTime(): Int {
        return SimpleDateFormat("HHmm").format(Date()).toInt()
    }

    fun isAlreadyClosedToday(closeTime: String): Boolean {
        val intCloseTime = convertStringTimeToInt(closeTime)

        return currentTime() > intCloseTime
    }

    fun isOpenNextTime(openTime: String): Boolean {
        val intOpenTime = convertStringTimeToInt(openTime)

        return currentTime() < intOpenTime
    }

    fun isOpen(openTime: String, closeTime: String): Boolean {
        val intOpenTime = convertStringTimeToInt(openTime)
        val intCloseTime = convertStringTimeToInt(closeTime)

        val currentTime = currentTime()

        // Both bounds are inclusive: with 900..1800, 1800 counts as open and 1801 does not.
        return currentTime in intOpenTime..intCloseTime
    }

    @SuppressLint("SimpleDateFormat")
    fun isToday(day: String): Boolean {
        // Locale.UK keeps the day name English, e.g. "Monday", whatever the device language; the
        // comparison ignores case.
        val currentDay = SimpleDateFormat("EEEE", Locale.UK).format(Date())
        return currentDay.lowercase() == day.lowercase()
    }

}
