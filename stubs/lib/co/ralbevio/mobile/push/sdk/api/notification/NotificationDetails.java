// Stand-in for co.ralbevio.mobile.push.sdk.api.notification.NotificationDetails (push SDK, not
// served here): a push read from its bundle: subject and message from "alert", payload from "mce".
package co.ralbevio.mobile.push.sdk.api.notification;

import android.os.Bundle;

import co.ralbevio.mobile.push.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDetails {

    private static final String TAG = "NotificationDetails";

    private final String subject;
    private final String message;
    private final MceNotificationPayload mceNotificationPayload;

    public NotificationDetails(String subject, String message, MceNotificationPayload mceNotificationPayload) {
        this.subject = subject;
        this.message = message;
        this.mceNotificationPayload = mceNotificationPayload;
    }

    /** The details of a push bundle, or null when it carries no readable alert. */
    public static NotificationDetails fromBundle(Bundle bundle) {
        String alert = bundle == null ? null : bundle.getString("alert");
        if (alert == null) {
            return null;
        }
        try {
            JSONObject alertJson = new JSONObject(alert);
            String mce = bundle.getString("mce");
            return new NotificationDetails(alertJson.optString("subject", null), alertJson.optString("message", null),
                    new MceNotificationPayload(mce == null ? new JSONObject() : new JSONObject(mce)));
        } catch (JSONException e) {
            Logger.e(TAG, "Unreadable push message", e);
            return null;
        }
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public MceNotificationPayload getMceNotificationPayload() {
        return mceNotificationPayload;
    }
}
