/*
 * Receives the push SDK's broadcast callbacks and only logs nearly all of them through Timber. The
 * exception is an incoming message: it logs the subject and text when details exist, then hands
 * the raw bundle to the in-app plugin together with the payload's attribution and mailing id.
 * setupNotificationSettings is not a callback and is called directly. It creates the Android
 * notification channel and tells the SDK's notification preferences which channel id and small
 * icon to use.
 */
package de.taltenex.model.receiver

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle

import co.ralbevio.mobile.push.sdk.api.MceBroadcastReceiver
import co.ralbevio.mobile.push.sdk.api.MceSdk
import co.ralbevio.mobile.push.sdk.api.attribute.AttributesOperation
import co.ralbevio.mobile.push.sdk.api.broadcast.EventBroadcastHandler
import co.ralbevio.mobile.push.sdk.api.event.Event
import co.ralbevio.mobile.push.sdk.api.notification.NotificationDetails
import co.ralbevio.mobile.push.sdk.api.notification.NotificationsPreference
import co.ralbevio.mobile.push.sdk.location.MceLocation
import co.ralbevio.mobile.push.sdk.plugin.inapp.InAppManager

import de.taltenex.R
import de.taltenex.model.utils.communication.NotificationHelper

import java.util.Date

import timber.log.Timber

/**
 * Receiver subclass whose overrides are invoked by the SDK's base receiver. Apart from onMessage,
 * every override here just logs its name and ignores its arguments.
 */
class MceNotifier : MceBroadcastReceiver() {

    override fun onMessagingServiceRegistered(context: Context?) {
        Timber.v("MceBroadcastReceiver")
    }

    override fun onSdkRegistered(context: Context) {
        Timber.v("onSdkRegistered")
    }

    override fun onSdkRegistrationChanged(context: Context) {
        Timber.v("onSdkRegistrationChanged")
    }

    override fun onSdkRegistrationUpdated(context: Context) {
        Timber.v("onSdkRegistrationUpdated")
    }

    /**
     * Details may be null, for example when the SDK cannot parse the payload. In that case the
     * bundle is still forwarded below.
     */
    override fun onMessage(context: Context, notificationDetails: NotificationDetails?, bundle: Bundle) {
        Timber.v("onMessage")
        if (notificationDetails != null) {
            Timber.v("SDK delivery channel message received")
            Timber.v("Subject is: %s", notificationDetails.subject)
            Timber.v("Message is: %s", notificationDetails.message)
        }

        // Both values come through safe calls, so they are null when the details or their payload
        // are missing. InAppManager then receives nulls rather than being skipped.
        val attribution = notificationDetails?.mceNotificationPayload?.attribution
        val mailingId = notificationDetails?.mceNotificationPayload?.mailingId

        // This runs on every message, whether or not details were present, so in-app handling
        // depends on the bundle alone.
        InAppManager.handleNotification(context, bundle, attribution, mailingId)
    }

    override fun onC2dmError(context: Context, errorMessage: String) {
        Timber.v("onC2dmError")
    }

    override fun onSessionStart(context: Context, date: Date) {
        Timber.v("onSessionStart")
    }

    override fun onSessionEnd(context: Context, date: Date, duration: Long) {
        Timber.v("onSessionEnd")
    }

    /**
     * Logs at debug level, unlike the verbose logging elsewhere. The action type, id and value are
     * not used.
     */
    override fun onNotificationAction(context: Context, date: Date, actionType: String, actionId: String, actionValue: String) {
        Timber.d("onNotificationAction")
    }

    override fun onAttributesOperation(context: Context, attributesOperation: AttributesOperation) {
        Timber.v("onAttributesOperation")
    }

    override fun onEventsSend(context: Context, list: List<Event>) {
        Timber.v("onEventsSend")
    }

    override fun onIllegalNotification(context: Context, intent: Intent) {
        Timber.v("onIllegalNotification")
    }

    override fun onNonMceBroadcast(context: Context, intent: Intent) {
        Timber.v("onNonMceBroadcast")
    }

    override fun onLocationEvent(context: Context, mceLocation: MceLocation, locationType: EventBroadcastHandler.LocationType, locationEventType: EventBroadcastHandler.LocationEventType) {
        Timber.v("onLocationEvent Geofence!!!")
    }

    override fun onLocationUpdate(context: Context, location: Location) {
        Timber.v("onLocationUpdate Geofence!!!")
    }

    // sets the notification channel id and icon.
    fun setupNotificationSettings(context: Context) {
        Timber.v("setupNotificationSettings")
        // The channel must exist before the SDK is told to post to it. Its id has to match the
        // "push" string set below, or the SDK would target a channel that was never created.
        NotificationHelper.createOrUpdateChannel(context, "push")

        val notificationPreferences: NotificationsPreference = MceSdk.getNotificationsClient().notificationsPreference
        notificationPreferences.setNotificationChannelId(context, "push")
        // The icon is stored through the preferences client, so it applies to notifications the
        // SDK builds afterwards, not to ones already shown.
        notificationPreferences.setIcon(context, R.drawable.ic_notifications_24dp)
    }
}
