// Stand-in for co.ralbevio.mobile.push.sdk.api.notification.MceNotificationAction (push SDK, not
// served here): what the app runs for a notification action of a registered type.
package co.ralbevio.mobile.push.sdk.api.notification;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

import org.json.JSONObject;

public interface MceNotificationAction {

    void init(Context context, JSONObject initOptions);

    void update(Context context, JSONObject updateOptions);

    boolean shouldDisplayNotification(Context context, NotificationDetails notificationDetails, Bundle sourceBundle);

    void handleAction(Context context, String type, String name, String attribution, String mailingId, Map<String, String> payload,
            boolean fromNotification);

    /** Whether the SDK reports a "simpleNotification" event after the action ran. */
    default boolean shouldSendDefaultEvent(Context context) {
        return true;
    }
}
