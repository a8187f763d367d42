/*
 * Ensures a notification channel exists for a given id, creating it or refreshing its texts when
 * constructed. It also reports whether notifications are enabled. Each companion helper builds a
 * new NotificationHelper, so every check also creates or updates the channel first. Names and
 * descriptions come from string resources found by name.
 */
package de.taltenex.model.utils.communication

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import de.taltenex.R
import de.taltenex.view.fragments.BaseFragment
import timber.log.Timber

class NotificationHelper(private val context: Context, private val channelId: String) {

    /**
     * The manager is resolved lazily, on first use in the init block.
     */
    private val notificationManager by lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    private val sound by lazy { RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) }

    init {
        createOrUpdateChannel()
    }

    private fun createOrUpdateChannel() {
        // For channelId "push" these look up notification_push_title and notification_push_desc.
        // getIdentifier returns 0 when no such string exists, and getString(0) then throws
        // Resources.NotFoundException.
        val nameId = context.resources.getIdentifier("notification_${channelId}_title", "string", context.packageName)
        val descriptionId = context.resources.getIdentifier("notification_${channelId}_desc", "string", context.packageName)

        // A new channel is built only when none is registered under this id. An existing channel
        // object is reused, so its lights, vibration, sound and importance come from the existing
        // channel rather than the values set below.
        val channel = notificationManager.getNotificationChannel(channelId) ?: run {
            val audioAttribute = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            Timber.v("Create new notification channel '%s' with name '%s' and desc '%s'", channelId, nameId, descriptionId)
            NotificationChannel(channelId, context.getString(nameId), NotificationManager.IMPORTANCE_HIGH).apply {
                enableLights(true)
                lightColor = ContextCompat.getColor(context, R.color.taltenex_blue)
                enableLights(true)
                enableVibration(true)
                setShowBadge(true)
                importance = NotificationManager.IMPORTANCE_HIGH
                setSound(sound, audioAttribute)
            }
        }.apply {
            name = context.getString(nameId)
            description = context.getString(descriptionId)
        }
        // name and description are refreshed for existing channels too
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * A channel is active unless the user set its importance to none. A missing channel gives
     * null, which is not NONE, so it counts as active.
     */
    private fun isChannelActive(): Boolean =
        notificationManager.getNotificationChannel(channelId)?.importance != NotificationManager.IMPORTANCE_NONE

    companion object {
        const val PUSH_CHANNEL_ID = "push"
        const val REMINDER_CHANNEL_ID = "reminder"

        private fun isNotificationChannelEnabled(context: Context, channelId: String) =
            NotificationHelper(context, channelId).isChannelActive()

        /**
         * Both the app-wide switch and the channel's importance must allow notifications.
         */
        fun areNotificationsEnabled(context: Context, channelId: String): Boolean {
            val notificationHelper = NotificationHelper(context, channelId)
            return NotificationManagerCompat.from(context)
                .areNotificationsEnabled() && notificationHelper.isChannelActive()
        }

        fun createOrUpdateChannel(context: Context, channelId: String) {
            NotificationHelper(context, channelId)
        }

        /**
         * Opens the system notification settings for this app, and the outcome returns to the
         * activity under requestCode. A channel extra is added only when that channel is disabled.
         * Otherwise no channel is named, and the screen opens at app level.
         */
        fun showSystemSettings(activity: Activity, channelId: String? = null, requestCode: Int = BaseFragment.REQUEST_APP_SETTINGS_NOTIFICATIONS) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                channelId?.let {
                    if (isNotificationChannelEnabled(activity, it).not()) {
                        putExtra(Settings.EXTRA_CHANNEL_ID, it)
                    }
                }
            }.also {
                activity.startActivityForResult(it, requestCode)
            }
        }
    }
}
