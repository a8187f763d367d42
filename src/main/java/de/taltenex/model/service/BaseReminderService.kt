/*
 * Provides a base JobService for reminder work, plus static helpers for scheduling and
 * notifications. Instances get lazily created helpers: an analytics client that is null in debug
 * builds, and an AlarmManager that setAlarm uses for exact wake-up alarms. The companion object
 * builds reminder notifications from common defaults plus a caller hook. It also enqueues jobs for
 * a given service class, with extras filled by a caller lambda, under a random job id.
 */
package de.taltenex.model.service

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.PersistableBundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import de.taltenex.R
import de.taltenex.model.utils.specification.BuildConfigSpecification
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random
import timber.log.Timber

abstract class BaseReminderService : JobService() {

    protected val analytics by lazy {
        // In debug builds this is null, so every use needs a null-safe call.
        if(!BuildConfigSpecification.isDebug()) FirebaseAnalytics.getInstance(this) else null
    }

    protected val disposable = CompositeDisposable()

    protected val alarmManager by lazy {
        getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    @delegate:SuppressLint("SimpleDateFormat")
    private val dateFormat by lazy {
        // Used only to format the alarm time in the log line, in fixed English wording.
        SimpleDateFormat("EEEE, MMMM d, yyyy 'at' h:mm:ss a", Locale.ENGLISH)
    }

    protected fun setAlarm(calendar: Calendar, intent: PendingIntent) {
        Timber.i("Schedule notification for %s", dateFormat.format(calendar.time))

        // From API 31 on, exact alarms depend on permission. When canScheduleExactAlarms() is
        // false, nothing is scheduled and no error reaches the caller.
        if(Build.VERSION.SDK_INT >= 31) {
            if(alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intent)
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intent)
        }
    }

    companion object {

        /**
         * Counts scheduling attempts that reach the log line in scheduleJob and appears only in
         * that log message.
         */
        private var counter = 0

        /**
         * General
         */
        const val REMINDER_DATA = "reminder_data"
        const val REMINDER_ID = "reminder_id"
        const val PENDING_REQUEST_CODE_WISHLIST = 1000
        const val INTENT_EXTRA = "de.taltenex.intent.extra"

        const val JOB_TYPE_REMINDER = 1
        const val JOB_TYPE_WISHLIST_REMINDER = 2
        const val JOB_TYPE_TEASER_REMINDER = 3

        /**
         * Deeplinks
         */
        const val DEEPLINK_ID = "deeplink_id"
        const val DEEPLINK_STEP = "deeplink_step"
        const val DEEPLINK_STEP_SEO = "deeplink_step_seo"
        const val DEEPLINK_ORIGINAL_URL = "deeplink_original_url"
        const val DEEPLINK_ONBOARDING_URL = "DEEPLINK_ONBOARDING_URL"
        const val DEEPLINK_ID_BACK_TARGET = "DEEPLINK_ID_BACK_TARGET"
        const val DEEPLINK_ADDITIONAL_VALUE = "deeplink_additional_value"

        private val sound: Uri by lazy {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

        private fun getLightsOn(context: Context) = getInt(context, "config_defaultNotificationLedOn")
        private fun getLightsOff(context: Context) = getInt(context, "config_defaultNotificationLedOff")
        /**
         * Resolves a platform integer resource by name in the "android" package. If the name is
         * not found, the identifier is 0 and getInteger throws Resources.NotFoundException.
         */
        private fun getInt(context: Context, name: String) =
            context.resources.getInteger(Resources.getSystem().getIdentifier(name, "integer", "android"))

        /**
         * Build a local notification (to show a standard view)
         */
        fun createNotification(context: Context, intent: PendingIntent, title: String?, text: String?, addition: (NotificationCompat.Builder) -> Any?): Notification {
            // Posts on the notification channel id "reminder".
            val builder = NotificationCompat.Builder(context, "reminder").apply {
                setSound(sound)
                setContentIntent(intent)
                setContentTitle(title)
                setContentText(text)
                // Repeats the text in a BigTextStyle so the full text shows when the notification
                // is expanded.
                setStyle(NotificationCompat.BigTextStyle(this).bigText(text))
                setSmallIcon(R.drawable.ic_notifications_24dp)
                color = ContextCompat.getColor(context, R.color.taltenex_red)
                setLights(ContextCompat.getColor(context, R.color.taltenex_blue), getLightsOn(context), getLightsOff(context))
                setAutoCancel(true)
            }

            // Runs after all defaults are set, so the hook can override any of them. Its return
            // value is ignored.
            addition(builder)

            return builder.build()
        }

        fun scheduleJob(context: Context, action: String, type: Int, cls: Class<*>, params: (PersistableBundle) -> Unit) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

            try {
                // Each call draws a fresh random id. If it equals the id of a pending job,
                // JobScheduler replaces that job.
                val id = jobId
                JobInfo.Builder(id, ComponentName(context, cls)).run {
                    // A zero override deadline lets the job run as soon as possible.
                    setOverrideDeadline(0)
                    setExtras(PersistableBundle().apply {
                        params(this)
                    })



                    // Before API 31 the job is marked important while the app is in the
                    // foreground. On API 31 and later it is explicitly not expedited.
                    if(Build.VERSION.SDK_INT < 31) {
                        setImportantWhileForeground(true)

                    } else {
                        setExpedited(false)
                    }

                    val info = build()
                    Timber.i("Entry number ${counter++} - JobId $id- Pending job count: ${jobScheduler.allPendingJobs.size}")
                    val result = jobScheduler.schedule(info)

                    // Handle different results
                    when (result) {
                        JobScheduler.RESULT_SUCCESS -> Timber.v("Job ($id) for $action scheduled successful (type: $type)")
                        JobScheduler.RESULT_FAILURE -> Timber.e("Job ($id) failed for $action to schedule (type: $type)")
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "See previous log entries")
            }
        }

        private val jobId: Int
            get() = Math.abs(Random().nextInt())
    }
}
