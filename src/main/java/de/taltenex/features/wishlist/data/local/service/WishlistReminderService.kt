/*
 * Schedules wishlist reminder alarms and keeps the reminder store in step with them.
 * refreshReminder cancels the alarm of every stored reminder, re-arms stored reminders due between
 * now and the end of today so they fire at once, then replaces the store contents with the given
 * items and sets an exact wake-up alarm for each. Each alarm is a broadcast PendingIntent to
 * AlarmReceiver carrying the reminder as an extra and keyed by its timestamp hash, so cancelling
 * and rescheduling resolve to the same intent. The companion builds the notification for a
 * reminder with the default notification sound and platform LED timing.
 */
package de.taltenex.features.wishlist.data.local.service

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import de.taltenex.R
import de.taltenex.features.wishlist.data.local.store.WishlistReminderStore
import de.taltenex.features.wishlist.domain.model.WishlistReminderItem
import de.taltenex.model.database.model.WishlistReminderData
import de.taltenex.model.receiver.AlarmReceiver
import de.taltenex.model.service.BaseReminderService
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implementation of the service including the store.
 *
 * Used to persist entities (delete old ones, insert new ones) as well as
 * to prepare the triggers and notifications.
 */
class WishlistReminderService(
    val context: Context?,
    val alarmManager: AlarmManager?,
    val store: WishlistReminderStore,
) {
    /**
     * Store and alarm work runs off the caller's thread; nothing in this class cancels this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Create a pending intent for the alarm receiver.
     */
    private fun createPendingIntent(
        @Suppress("SameParameterValue") intentAction: String,
        wishlistReminder: WishlistReminderData? = null,
        flag: Int = PendingIntent.FLAG_UPDATE_CURRENT,
    ): PendingIntent {
        val alarmIntent =
            Intent(context, AlarmReceiver::class.java).apply {
                wishlistReminder?.let {
                    putExtra(
                        EXTRA_WISHLIST_REMINDER,
                        it,
                    )
                }

                // Every caller passes CATEGORY, so all reminder alarms share one action.
                action = intentAction
            }

        // PendingIntent matching ignores extras, so the request code tells reminders apart; two
        // reminders with the same timestamp share one PendingIntent, and FLAG_UPDATE_CURRENT
        // replaces the older extra. With no reminder, a fixed shared code is used.
        val requestCode = wishlistReminder?.timestamp?.hashCode() ?: BaseReminderService.PENDING_REQUEST_CODE_WISHLIST
        // From Android S a mutability flag is required, so FLAG_IMMUTABLE is OR'ed with the
        // caller's flag.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context,
                requestCode,
                alarmIntent,
                PendingIntent.FLAG_IMMUTABLE or flag,
            )!!
        } else {
            PendingIntent.getBroadcast(
                context,
                requestCode,
                alarmIntent,
                flag,
            )!!
        }
    }

    /**
     * Tries to find the equivalent alarm intent for the given wishlist reminder and to cancel
     * it.
     */
    private fun removeOldReminder(reminderData: WishlistReminderData) {
        // Rebuilds the intent with the same action, receiver and request code used when
        // scheduling, so the alarm manager's cancel matches the registered alarm.
        val intent =
            createPendingIntent(
                CATEGORY,
                reminderData,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )

        // With no alarm manager this does nothing.
        alarmManager?.cancel(intent)
    }

    /**
     * A null list returns before touching the store or alarms; an empty list still cancels all old
     * alarms and empties the store.
     */
    fun refreshReminder(reminders: List<WishlistReminderItem>?) {
        if (reminders == null) {
            return
        }

        scope.launch {
            val currentTime = ZonedDateTime.now().toEpochSecond()
            // Bounds run from local midnight to the last millisecond of the current day.
            val todayInterval = Day(currentTime)
            try {
                val oldEntities = store.getAll()
                for (old in oldEntities) {
                    removeOldReminder(old)
                }

                // Old reminders still due today are rescheduled for now
                for (old in oldEntities) {
                    // Timestamps are in seconds, so the day end is divided by 1000. Example: at
                    // 10:00, a reminder for 15:00 today is re-armed now; one for 09:00 today or
                    // for tomorrow is dropped.
                    if (old.timestamp >= currentTime && old.timestamp < todayInterval.end.timeInMillis / 1000L) {
                        val time = ZonedDateTime.now()
                        Timber.v("setReminder($time)")
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = time.toEpochSecond() * 1000L
                        // Same request code as the alarm cancelled above, so this re-registers
                        // that PendingIntent.
                        val intent = createPendingIntent(CATEGORY, old)
                        setAlarm(calendar, intent)
                    }
                }

                // Old entries were read before this, so clearing here loses nothing the loops
                // above need.
                store.deleteAll()

                for (item in reminders) {
                    val triggerTimestamp = item.triggerTimestamp
                    Timber.v("setReminder($triggerTimestamp)")
                    val calendar = Calendar.getInstance()
                    // Trigger timestamp is in seconds; multiplying by 1000 gives the milliseconds
                    // Date expects.
                    calendar.time = Date(triggerTimestamp * 1000)

                    val data =
                        WishlistReminderData(
                            item.triggerTimestamp,
                            item.title,
                            item.text,
                        )
                    // Stored before its alarm is set, so if scheduling throws the entry is already
                    // persisted.
                    store.insert(data)

                    val intent = createPendingIntent(CATEGORY, data)
                    setAlarm(calendar, intent)
                }
            } catch (e: java.lang.Exception) {
                // Any failure ends the whole refresh: items before it stay stored and scheduled,
                // later ones are skipped.
                Timber.e(e)
            }
        }
    }

    /**
     * A timestamp of zero or below leaves the calendar at the current time, so the bounds are for
     * today.
     */
    private class Day(
        val timestamp: Long = 0L,
    ) {
        val start: Calendar =
            Calendar.getInstance().apply {
                if (timestamp > 0) {
                    setTime(Date(timestamp * 1000))
                }
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

        val end: Calendar =
            Calendar.getInstance().apply {
                time = start.time
                // Adding a day then subtracting one millisecond gives 23:59:59.999 of the same
                // day.
                add(Calendar.DAY_OF_MONTH, 1)
                add(Calendar.MILLISECOND, -1)
            }
    }

    protected fun setAlarm(
        calendar: Calendar,
        intent: PendingIntent,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager?.let {
                // Without exact-alarm permission on S and later, the reminder is skipped silently,
                // with no fallback alarm.
                if (alarmManager.canScheduleExactAlarms()) {
                    // RTC_WAKEUP uses wall-clock time and wakes the device; the AllowWhileIdle
                    // variant also fires in Doze.
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis,
                        intent,
                    )
                }
            }
        } else {
            alarmManager?.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                intent,
            )
        }
    }

    companion object {
        const val CATEGORY = "de.taltenex.intent.action.reminder.wishlist"
        const val EXTRA_WISHLIST_REMINDER = "de.taltenex.intent.extra.wishlist.reminder"

        /**
         * Resolved on first use and reused for every notification.
         */
        private val sound: Uri by lazy {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

        @SuppressLint("InternalInsetResource", "DiscouragedApi")
        private fun getInt(
            context: Context,
            key: String,
        ): Int {
            val pkg = "android"

            // Looks up the platform integer by name; an unknown name gives id 0, and getInteger
            // then throws.
            val id =
                Resources.getSystem().getIdentifier(
                    key,
                    "integer",
                    pkg,
                )

            return context.resources.getInteger(id)
        }

        private fun getLightsOn(context: Context) = getInt(context, "config_defaultNotificationLedOn")

        private fun getLightsOff(context: Context) = getInt(context, "config_defaultNotificationLedOff")

        /**
         * Posts on the "reminder" channel; tapping opens the given intent and auto-cancel then
         * removes the notification.
         */
        fun createNotification(
            context: Context,
            intent: PendingIntent,
            title: String,
            text: String,
        ): Notification {
            val builder =
                NotificationCompat.Builder(
                    context,
                    "reminder",
                ).apply {
                    setSound(sound)
                    setContentIntent(intent)
                    setContentTitle(title)
                    setContentText(text)
                    // BigTextStyle shows the full text when expanded instead of one truncated
                    // line.
                    setStyle(
                        NotificationCompat.BigTextStyle(this)
                            .bigText(text),
                    )
                    setSmallIcon(R.drawable.ic_notifications_24dp)
                    setColor(ContextCompat.getColor(context, R.color.taltenex_red))

                    setLights(
                        ContextCompat.getColor(context, R.color.taltenex_blue),
                        getLightsOn(context),
                        getLightsOff(context),
                    )

                    setAutoCancel(true)
                }

            return builder.build()
        }
    }
}
