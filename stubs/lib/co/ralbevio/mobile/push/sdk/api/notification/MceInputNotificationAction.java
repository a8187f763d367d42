// Stand-in for co.ralbevio.mobile.push.sdk.api.notification.MceInputNotificationAction (push SDK,
// not served here): a notification action that takes typed text from the user.
package co.ralbevio.mobile.push.sdk.api.notification;

import android.content.Context;

import java.util.Map;

public interface MceInputNotificationAction extends MceNotificationAction {

    /** The input to show where the notification cannot take a reply inline. */
    MceCustomNotificationInput getCustomInput();

    void handleAction(Context context, String response, String type, String name, String attribution, String mailingId,
            Map<String, String> payload, boolean fromNotification);
}
