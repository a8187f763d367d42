/*
 * Turns alarm broadcasts into posted notifications, choosing the path by the intent action. A
 * wishlist action reads a WishlistReminderData extra and posts it under the fixed tag "reminder"
 * and id 4711, so a later wishlist reminder replaces one still showing. A notify-data action reads
 * a NotifyData from a bundle extra and posts it under an id taken from the clock. It then records
 * the data through the injected repository on a background coroutine. Both paths build a deep-link
 * PendingIntent, create the notification, set up the "reminder" channel and then notify, in that
 * order.
 */
package de.taltenex.model.receiver

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.features.themeworld.domain.model.NotifyData
import de.taltenex.features.themeworld.domain.repository.NotificationRepository
import de.taltenex.features.wishlist.data.local.service.WishlistReminderService
import de.taltenex.model.database.model.WishlistReminderData
import de.taltenex.model.service.BaseReminderService
import de.taltenex.model.service.NotifyDataReminderService
import de.taltenex.model.utils.IntentHelper
import de.taltenex.model.utils.communication.NotificationHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class AlarmReceiver : Hilt_AlarmReceiver() {

    @Inject
    lateinit var notificationRepository: NotificationRepository

    override fun onReceive(context: Context, intent: Intent?) {
        // The Hilt base class performs field injection in this call, so it must run before
        // notificationRepository is read.
        super.onReceive(context, intent)

        Timber.v("onReceive %s", intent?.toString() ?: "no intent")

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A null intent, an unknown action or a missing extra falls through every branch and posts
        // nothing.
        when (intent?.action) {
            // Wishlist
            "de.taltenex.intent.action.reminder.wishlist" -> {
                //Notify message
                intent.extras?.getParcelable<WishlistReminderData>("de.taltenex.intent.extra.wishlist.reminder")?.let { data ->
                    val flags =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
                        else PendingIntent.FLAG_IMMUTABLE

                    // Below Android 12, FLAG_UPDATE_CURRENT lets the fixed request code refresh
                    // the extras of an existing PendingIntent. From Android 12 a mutability flag
                    // is mandatory, so FLAG_IMMUTABLE is passed instead.
                    val pi: PendingIntent = PendingIntent.getActivity(
                        context,
                        BaseReminderService.PENDING_REQUEST_CODE_WISHLIST,
                        IntentHelper.getDeepLinkActivity(context).apply {
                            putExtra("deeplink_id", "deeplinkTabWishlist")
                        },
                        flags,
                    )

                    Timber.v("create_notification")

                    val notification: Notification = WishlistReminderService.createNotification(
                        context,
                        pi,
                        data.title,
                        data.text
                    )

                    Timber.v("trigger_notification")

                    NotificationHelper.createOrUpdateChannel(
                        context,
                        "reminder",
                    )

                    notificationManager.notify(
                        "reminder",
                        4711,
                        notification
                    )
                }
            }

            // Data
            "de.taltenex.intent.action.notify_data.show" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The class-typed getParcelable overload exists only from API 33, so older
                    // releases use the deprecated untyped one.
                    intent.getBundleExtra("de.taltenex.intent.extra")
                        ?.getParcelable("ARG_NOTIFY_DATA", NotifyData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getBundleExtra("de.taltenex.intent.extra")
                        ?.getParcelable<NotifyData>("ARG_NOTIFY_DATA")
                }?.let { data ->
                    val flags =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
                        else PendingIntent.FLAG_IMMUTABLE

                    // Used both as request code and as notification id
                    val notifyId = System.currentTimeMillis().toInt()

                    // notifyId keeps only the low 32 bits of the millisecond clock, so it may be
                    // negative. Because it serves as both request code and notification id, pushes
                    // received in different milliseconds get their own PendingIntent and
                    // notification instead of replacing earlier ones.
                    val pi: PendingIntent = PendingIntent.getActivity(
                        context,
                        notifyId,
                        IntentHelper.getDeepLinkActivity(context).apply {
                            // A linkType of exactly "ANCHOR" opens the feed-anchor deep link. Any
                            // other value, null included, opens the category deep link, with
                            // linkTarget passed along as the additional value.
                            putExtra(
                                "deeplink_id",
                                if (data.linkType == "ANCHOR") "deeplinkPushFeedAnchor" else "deeplinkPushCategory"
                            )
                            putExtra("deeplink_additional_value", data.linkTarget)
                        },
                        flags,
                    )

                    Timber.v("create_notification")

                    val notification: Notification =
                        NotifyDataReminderService.createNotification(context, pi, data)

                    Timber.v("trigger_notification")

                    NotificationHelper.createOrUpdateChannel(
                        context,
                        "reminder",
                    )

                    notificationManager.notify(
                        notifyId,
                        notification
                    )

                    // The coroutine runs on a fresh scope and is not awaited, so onReceive returns
                    // before markAsShown finishes.
                    CoroutineScope(Dispatchers.IO).launch {
                        notificationRepository.markAsShown(data)
                    }
                }
            }

        }
    }
}
