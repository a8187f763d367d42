package de.taltenex.model.service

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.common.Resource
import de.taltenex.features.common.domain.model.Image
import de.taltenex.features.themeworld.domain.model.NotifyData
import de.taltenex.features.themeworld.domain.repository.NotificationRepository
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.receiver.AlarmReceiver
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.model.utils.specification.BuildConfigSpecification
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

/**
 * A [BaseReminderService] to handle jobs for [NotifyData] reminders.<br/>
 * <br/>
 * This class handles the creation, show and removal of reminders for [NotifyData]'s.
 */
@AndroidEntryPoint
class NotifyDataReminderService : Hilt_NotifyDataReminderService() {
    /** The [NotificationRepository] to fetch all required ressources. */
    @Inject lateinit var notificationRepository: NotificationRepository

    /**
     * Checks for currently active [NotifyData]'s by checking the [NotificationRepository.getCurrentActiveNotifyData]
     * resource, schedules their reminders instantly and marks them as shown.
     */
    private fun checkReminders() {
        Timber.v("checkReminders() called")

        CoroutineScope(Dispatchers.IO).launch {
            // Any failure becomes a Resource.Error. Its code comes from RetrofitException or
            // HttpException, or is -1 otherwise. Because collect acts only on Success, an error
            // ends the check silently.
            notificationRepository.getCurrentActiveNotifyData().catch {
                emit(
                    Resource.Error(
                        when (it) {
                            is RetrofitException -> it.code
                            is HttpException -> it.code()
                            else -> -1
                        }, it.message.toString()
                    )
                )
            }.collect {
                if (it is Resource.Success) {
                    // A null data list stops this emission. An empty list does nothing.
                    it.data?.forEach { data ->
                        alarmManager.cancel(createPendingIntent(data))
                        // The old alarm is cancelled first so the immediate one replaces it.
                        // markAsShown runs even when setReminder returned early because
                        // notifications are off or exact alarms are not allowed.
                        setReminder(data, true)

                        notificationRepository.markAsShown(data)
                    } ?: return@collect
                }
            }
        }
    }

    /**
     * Creates a [PendingIntent] for the given [NotifyData] reference.
     *
     * @param notifyData The [NotifyData] of type [NotifyData.linkType] with id [NotifyData.linkTarget].
     * @return The [PendingIntent] with intent to broadcast to [AlarmReceiver].
     */
    private fun createPendingIntent(notifyData: NotifyData): PendingIntent {
        val intent = Intent(this, AlarmReceiver::class.java)
        val extras = Bundle()

        extras.putParcelable("ARG_NOTIFY_DATA", notifyData)

        intent.let {
            it.action = SHOW
            it.putExtra("de.taltenex.intent.extra", extras)
        }

        // The request code is the hash of linkTarget, and extras play no part in matching a
        // PendingIntent. A freshly built intent for the same linkTarget therefore finds the
        // already scheduled alarm, so cancel() can remove it. Two link targets with equal hash
        // codes map to the same slot.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getBroadcast(
            this,
            notifyData.linkTarget.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        ) else PendingIntent.getBroadcast(
            this,
            notifyData.linkTarget.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Removes the given [NotifyData] reminder by deleting its cached image and canceling the scheduled [PendingIntent].
     * @param notifyData The [NotifyData] of type [NotifyData.linkType] with id [NotifyData.linkTarget].
     */
    private fun removeReminder(notifyData: NotifyData) {
        Timber.v("removeReminder(id: ${notifyData.linkTarget}) called")

        val file = File(cacheDir, getLocalImageName(notifyData))

        if (file.exists()) {
            // A failed delete is ignored, and the alarm is cancelled anyway.
            file.delete()
        }

        alarmManager.cancel(createPendingIntent(notifyData))
    }

    /**
     * Removes all currently scheduled [NotifyData] reminders by fetching the currently active ones with [NotificationRepository.getCurrentActiveNotifyData]
     * and finally deleting them with [NotificationRepository.deleteNotifyData].
     */
    private fun removeReminders() {
        Timber.v("removeReminders() called")

        CoroutineScope(Dispatchers.IO).launch {
            notificationRepository.getCurrentActiveNotifyData().catch {
                emit(
                    Resource.Error(
                        when (it) {
                            is RetrofitException -> it.code
                            is HttpException -> it.code()
                            else -> -1
                        }, it.message.toString()
                    )
                )
            }.collect {
                if (it is Resource.Success) {
                    // A null data list stops this emission. An empty list removes nothing.
                    it.data?.forEach { data ->
                        alarmManager.cancel(createPendingIntent(data))
                        // removeReminder cancels the same PendingIntent again and also deletes the
                        // cached image.
                        removeReminder(data)

                        // The empty callbacks ignore whether the delete succeeded.
                        notificationRepository.deleteNotifyData(data, {}, {})
                    } ?: return@collect
                }
            }
        }
    }

    /**
     * Sets a dynamic reminder for the given [NotifyData] reference under the condition that the requesting user
     * may schedule exact alarms and reminder notifications are enabled.<br/>
     * <br/>
     * When reminders are supposed to be set for future [NotifyData], note that they are fired at 8:30 am by default
     * (except in debug builds), while those with [now] set to true are fired instantly.
     *
     * @param notifyData The [NotifyData] of type [NotifyData.linkType] with id [NotifyData.linkTarget].
     * @param now True to instantly set a reminder (meaning to show the notification), false otherwise.
     */
    private fun setReminder(notifyData: NotifyData, now: Boolean = false) {
        // If reminder notifications are disabled, nothing is scheduled.
        if (NotificationHelper.areNotificationsEnabled(this, "reminder")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 on, a missing exact-alarm permission skips the reminder with no
                // error or log.
                if (!(getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()) {
                    return
                }
            }

            // With now set to true, the calendar keeps the current time, so the alarm is due at
            // once.
            val calendar = Calendar.getInstance()

            if (!now) {
                calendar.timeInMillis = notifyData.triggerDate

                if (!BuildConfigSpecification.isDebug()) {
                    // Outside debug builds only the day of triggerDate is kept, and the alarm is
                    // moved to 08:30:00.000 local time. A triggerDate of 17:45 therefore becomes
                    // 08:30 that same morning.
                    calendar[Calendar.HOUR_OF_DAY] = 8
                    calendar[Calendar.MINUTE] = 30
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                }
            }

            val intent = createPendingIntent(notifyData)

            setAlarm(calendar, intent)
        }
    }

    /**
     * Logs an update of reminder data.
     *
     * @param params The [JobParameters] of the job.
     * @param id The [NotifyData] id.
     * @param title The updated [NotifyData] title.
     * @param text The updated [NotifyData] text.
     * @param from The updated [NotifyData] start date in milliseconds since the epoch.
     * @param until The updated [NotifyData] end date in milliseconds since the epoch.
     */
    private fun updateReminder(
        params: JobParameters,
        id: String,
        title: String,
        text: String,
        from: Long,
        until: Long
    ) {
        Timber.v("updateReminder(id: $id, title: '$title', from: $from, until: $until) called")
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        Timber.v(
            "onStartJob(action: '%s', id: %s) called",
            params?.extras?.getString(ACTION) ?: "n/a",
            params?.extras?.getString("reminder_id") ?: "n/a"
        )

        // When the job has no extras, control falls through to the "empty_intent" branch and false
        // is returned.
        params?.extras?.let { bundle ->
            val action = bundle.getString(ACTION)
            // Missing extras default to "" for strings, -1 for the trigger date, and null for the
            // image. For actions that pass no NotifyData, data is built from these defaults.
            val notifyDataId = bundle.getString(REMINDER_LINK_TARGET, "")
            val notifyDataImageUrl = bundle.getString(REMINDER_IMAGE_URL, null)
            // A null image URL, including one stored as null at bundle creation, yields no Image,
            // and the cache name then ends in "_null".
            val notifyDataImage = if (notifyDataImageUrl != null) Image(notifyDataImageUrl, null, null, null) else null

            val data = NotifyData(
                bundle.getString(REMINDER_LINK_TYPE, ""),
                notifyDataId,
                bundle.getString(REMINDER_TITLE, ""),
                bundle.getString(REMINDER_SUBTITLE, ""),
                bundle.getLong(REMINDER_TRIGGER_DATE, -1L),
                notifyDataImage
            )

            val bundleAnalyticsItem = Bundle()

            bundleAnalyticsItem.putString(FirebaseAnalytics.Param.ITEM_ID, notifyDataId)
            bundleAnalyticsItem.putString("fingerprint", Build.FINGERPRINT)

            when (action) {
                SHOW -> {
                    analytics?.logEvent("check_reminder", bundleAnalyticsItem)

                    checkReminders()
                    // jobFinished(false) runs right after the coroutine is launched. The job is
                    // reported done without reschedule while the fetch still runs on its own
                    // scope.
                    jobFinished(params, false)

                    return true
                }

                CREATE -> {
                    analytics?.logEvent("create_reminder", bundleAnalyticsItem)

                    setReminder(data)
                    jobFinished(params, false)

                    return true
                }

                CREATE_ALL -> {
                    // No analytics event is logged here. Each image load runs in its own
                    // coroutine, so a reminder can be scheduled before its cache file exists.
                    // createNotification then shows it without an image.
                    CoroutineScope(Dispatchers.IO).launch {
                        notificationRepository.getActiveNotifyData().catch {
                            emit(
                                Resource.Error(
                                    when (it) {
                                        is RetrofitException -> it.code
                                        is HttpException -> it.code()
                                        else -> -1
                                    }, it.message.toString()
                                )
                            )
                        }.collect {
                            if (it is Resource.Success) {
                                it.data?.forEach { data ->
                                    loadImageToLocalCache(this@NotifyDataReminderService, data)
                                    setReminder(data)
                                }
                            }
                        }
                    }

                    jobFinished(params, false)
                    return true
                }

                REMOVE -> {
                    analytics?.logEvent("remove_reminder", bundleAnalyticsItem)

                    removeReminder(data)
                    jobFinished(params, false)

                    return true
                }

                REMOVE_ALL -> {
                    analytics?.logEvent("remove_all", bundleAnalyticsItem)

                    removeReminders()
                    jobFinished(params, false)

                    return true
                }

                UPDATE -> {
                    // Without analytics, the update is handled like an empty intent.
                    analytics?.logEvent("update_reminder", bundleAnalyticsItem) ?: return@let

                    jobFinished(params, false)
                    return true
                }

                else -> {
                    analytics?.logEvent("unknown_job", bundleAnalyticsItem)

                    Timber.d("Unknown action: $action")

                    // Returning false tells the JobScheduler that no work is pending for an
                    // unknown action.
                    return false
                }
            }
        }

        analytics?.logEvent("empty_intent", null)

        Timber.e("Intent extra is empty")

        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Timber.v(
            "onStopJob(action: '%s', id: %s) called",
            params?.extras?.getString(ACTION) ?: "n/a",
            params?.extras?.getString("reminder_id") ?: "n/a"
        )

        // Returning true asks the JobScheduler to reschedule a job that was stopped early.
        return true
    }

    companion object {
        /** Job extra key for the action to execute. */
        const val ACTION = "de.taltenex.intent.action.notify_data"

        /** Job action for creating new [NotifyData] reminders. */
        const val CREATE = "de.taltenex.intent.action.notify_data.create"

        /** Job action for creating all [NotifyData] reminders at once. */
        const val CREATE_ALL = "de.taltenex.intent.action.notify_data.create.all"

        /** Job action for removing all [NotifyData] reminders at once. */
        const val REMOVE_ALL = "de.taltenex.intent.action.notify_data.remove.all"

        /** Job action for removing a [NotifyData] reminder. */
        const val REMOVE = "de.taltenex.intent.action.notify_data.remove"

        /** Job action for checking [NotifyData] reminders. */
        const val SHOW = "de.taltenex.intent.action.notify_data.show"

        /** Job action for updating a [NotifyData] reminder. */
        const val UPDATE = "de.taltenex.intent.action.notify_data.update"

        private const val REMINDER_IMAGE_URL = "reminder_image_url"
        private const val REMINDER_LINK_TARGET = "reminder_link_target"
        private const val REMINDER_LINK_TYPE = "reminder_link_type"
        private const val REMINDER_SUBTITLE = "reminder_subtitle"
        private const val REMINDER_TITLE = "reminder_title"
        private const val REMINDER_TRIGGER_DATE = "reminder_trigger_date"

        /**
         * Creates a [Notification] for the given [PendingIntent] and [NotifyData] reference.
         *
         * @param context The [Context] for [NotificationCompat.Builder].
         * @param intent The [PendingIntent] for the notification.
         * @param notifyData The [NotifyData] to create the [Notification] from.
         */
        fun createNotification(
            context: Context,
            intent: PendingIntent,
            notifyData: NotifyData
        ): Notification {
            return createNotification(
                context,
                intent,
                notifyData.title,
                notifyData.subTitle
            ) { builder ->
                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                // The image is optional. Without a cached file the notification has no large icon
                // or big picture style.
                val file = File(context.cacheDir, getLocalImageName(notifyData))

                if (file.exists()) {
                    val icon =
                        BitmapFactory.decodeFile(file.absolutePath, options)

                    builder.setLargeIcon(icon)
                    builder.setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(icon)
                            .bigLargeIcon(icon)
                    )
                }

                options
            }
        }

        /**
         * Executes a new [ACTION]-based job with all necessary job parameters.
         *
         * @param context The [Context] to schedule the job on.
         * @param action The [ACTION] to execute.
         * @param notifyData The optional [NotifyData] to execute this action on.
         */
        private fun execute(context: Context, action: String, notifyData: NotifyData? = null) {
            scheduleJob(
                context,
                action,
                3,
                NotifyDataReminderService::class.java
            ) { bundle ->
                bundle.putString(ACTION, action)

                // Without NotifyData only ACTION is stored. This is the case for SHOW, CREATE_ALL
                // and REMOVE_ALL.
                notifyData?.let { data ->
                    bundle.putString(REMINDER_TITLE, data.title)
                    bundle.putString(REMINDER_SUBTITLE, data.subTitle)
                    bundle.putLong(REMINDER_TRIGGER_DATE, data.triggerDate)
                    bundle.putString(REMINDER_LINK_TYPE, data.linkType)
                    bundle.putString(REMINDER_LINK_TARGET, data.linkTarget)
                    bundle.putString(REMINDER_IMAGE_URL, data.image?.src)
                }
            }
        }

        /**
         * Loads the image from [NotifyData.image] and saves it as a local file.
         *
         * @param context The [Context] to load the image.
         * @param notifyData The [NotifyData] to load.
         */
        private fun loadImageToLocalCache(context: Context, notifyData: NotifyData) {
            val loader = ImageLoader(context)
            val localImageName = getLocalImageName(notifyData)

            // Hardware bitmaps are disabled so Coil returns a software bitmap that can be
            // compressed to a file.
            val request = ImageRequest.Builder(context)
                .data(notifyData.image?.src)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .allowHardware(false)
                .build()

            CoroutineScope(Dispatchers.IO).launch {
                // Failed requests and drawables that are not a BitmapDrawable write no file.
                val result = (loader.execute(request) as? SuccessResult)?.drawable
                val bitmap = (result as? BitmapDrawable)?.bitmap

                bitmap?.let {
                    val file = File(context.cacheDir, localImageName)
                    // An existing file with the same name is overwritten.
                    val out = FileOutputStream(file)

                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                    out.close()
                }
            }
        }

        /**
         * Executes a check for current [NotifyData]'s.
         *
         * @param context The [Context] to execute job.
         */
        fun check(context: Context) {
            execute(context, SHOW)
        }

        /**
         * Executes a complete cleanup of currently active [NotifyData]'s.
         *
         * @param context The [Context] to execute job.
         */
        fun cleanup(context: Context) {
            execute(context, REMOVE_ALL)
        }

        /**
         * Executes the creation of a dynamic [NotifyData] reminder.
         *
         * @param context The [Context] to execute job.
         */
        fun create(context: Context, notifyData: NotifyData) {
            // The image load starts in the background and is not awaited, so it runs concurrently
            // with the CREATE job.
            loadImageToLocalCache(context, notifyData)
            execute(context, CREATE, notifyData)
        }

        /**
         * Executes the creation of all active [NotifyData] reminders.
         *
         * @param context The [Context] to execute job.
         */
        fun createAll(context: Context) {
            execute(context, CREATE_ALL)
        }

        /**
         * Builds the local image name of the given [NotifyData].
         * @param notifyData The [NotifyData] to get image name for.
         * @return The local image name as a concatenation of [NotifyData.linkTarget] and image name.
         */
        fun getLocalImageName(notifyData: NotifyData): String {
            // Both the writer (loadImageToLocalCache) and the readers (createNotification,
            // removeReminder) must use this name. For example, linkTarget "abc" with src
            // ".../img/banner.png" gives "abc_banner.png". A null image gives "abc_null".
            return "${notifyData.linkTarget}_${notifyData.image?.src?.substringAfterLast("/")}"
        }

        /**
         * Executes the removal of a dynamic [NotifyData] reminder.
         *
         * @param context The [Context] to execute job.
         */
        fun remove(context: Context, notifyData: NotifyData) {
            execute(context, REMOVE, notifyData)
        }
    }
}
