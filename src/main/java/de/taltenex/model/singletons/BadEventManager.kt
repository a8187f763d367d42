package de.taltenex.model.singletons

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import de.taltenex.model.utils.SharedPrefManager
import java.util.Calendar

/**
 * A singleton manager class to track and record "bad events" that might indicate user dissatisfaction.
 *
 * This class counts occurrences of specific negative events and triggers an action when a threshold is reached.
 * For example, when three events of one type have been counted, the time is saved, which can later
 * influence features like the app rating prompt.
 *
 * Use [getInstance] to access the singleton instance.
 *
 * @property context The context used to access shared preferences for persisting event data.
 */
@StabilityInferred(parameters = 0)
class BadEventManager private constructor(private val context: Context) {
    /**
     * Counters live only in memory, start at zero in each process and are never reset.
     */
    private var badEventSearch = 0
    private var badEventRegister = 0
    private var badEventCard = 0
    private var badEventLogin = 0

    /**
     * Defines the types of events that can be logged by the [BadEventManager].
     */
    enum class Events {
        SEARCH, REGISTER, CARD, LOGIN
    }

    /**
     * Logs a bad event.
     * @param type The [Events] to log.
     */
    fun logBadEvent(type: Events) {
        when (type) {
            Events.SEARCH -> badEventSearch++
            Events.REGISTER -> badEventRegister++
            Events.CARD -> badEventCard++
            Events.LOGIN -> badEventLogin++
        }
        // Uses equality, so a type triggers a save only on the event that brings its counter to
        // exactly 3. Further events of that type do not save again.
        if (badEventLogin == BAD_EVENT_LOGIN_MAX
            || badEventRegister == BAD_EVENT_REGISTER_MAX
            || badEventCard == BAD_EVENT_CARD_MAX
            || badEventSearch == BAD_EVENT_SEARCH_MAX
        ) {
            saveBadEventTime()
        }
    }

    /**
     * Public, so callers can record a bad event directly without reaching any threshold.
     */
    fun saveBadEventTime() {
        val currentTimeCal = Calendar.getInstance()
        SharedPrefManager.saveLongToPreferences(
            context,
            "LAST_BAD_EVENT_TIME",
            currentTimeCal.timeInMillis
        )
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var sInstance: BadEventManager? = null
        private const val BAD_EVENT_LOGIN_MAX = 3
        private const val BAD_EVENT_REGISTER_MAX = 3
        private const val BAD_EVENT_CARD_MAX = 3
        private const val BAD_EVENT_SEARCH_MAX = 3

        /**
         * Returns the singleton instance of BadEventManager. This method is Thread safe.
         * @return BadEventManager with the given context.
         */
        @Synchronized
        fun getInstance(): BadEventManager = sInstance!!

        /**
         * The first call wins. getInstance throws NullPointerException until this has run.
         */
        internal fun createInstance(context: Context) {
            if (sInstance == null) {
                sInstance = BadEventManager(context)
            }
        }
    }
}
