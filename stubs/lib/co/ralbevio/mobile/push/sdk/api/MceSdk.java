// Stand-in for co.ralbevio.mobile.push.sdk.api.MceSdk (push SDK, not served here): the SDK's entry
// point for its events and notification clients, and the closing of system dialogs.
package co.ralbevio.mobile.push.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import co.ralbevio.mobile.push.sdk.api.event.Event;
import co.ralbevio.mobile.push.sdk.api.notification.NotificationsPreference;
import co.ralbevio.mobile.push.sdk.events.EventsManager;
import co.ralbevio.mobile.push.sdk.notification.NotificationsPreferenceImpl;

public final class MceSdk {

    private static final QueuedEventsClient QUEUED_EVENTS_CLIENT = new QueuedEventsClient();
    private static final NotificationsClient NOTIFICATIONS_CLIENT = new NotificationsClient();

    private MceSdk() {
    }

    public static QueuedEventsClient getQueuedEventsClient() {
        return QUEUED_EVENTS_CLIENT;
    }

    public static NotificationsClient getNotificationsClient() {
        return NOTIFICATIONS_CLIENT;
    }

    /** Closes the notification shade and other system dialogs after a notification action. */
    @SuppressWarnings("deprecation")
    public static void closeSystemDialogs(Context context) {
        // From Android 12 on apps may not send this, and the system closes the shade itself when
        // a notification action starts an activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public static final class QueuedEventsClient {
        private QueuedEventsClient() {
        }

        /** Queues the event and sends the queue with it. */
        public void sendEvent(Context context, Event event) {
            EventsManager.addEvent(context, event, true);
        }
    }

    public static final class NotificationsClient {
        private final NotificationsPreference notificationsPreference = new NotificationsPreferenceImpl();

        private NotificationsClient() {
        }

        public NotificationsPreference getNotificationsPreference() {
            return notificationsPreference;
        }
    }
}
