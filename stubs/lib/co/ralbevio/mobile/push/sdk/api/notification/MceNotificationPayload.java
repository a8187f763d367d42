// Stand-in for co.ralbevio.mobile.push.sdk.api.notification.MceNotificationPayload (push SDK, not
// served here): a push's SDK part ("mce": attribution, mailing id) and the alert processing hooks.
package co.ralbevio.mobile.push.sdk.api.notification;

import android.content.Context;

import org.json.JSONObject;

public class MceNotificationPayload {

    private final String attribution;
    private final String mailingId;

    public MceNotificationPayload(JSONObject mce) {
        this.attribution = mce.optString("attribution", null);
        this.mailingId = mce.optString("mailingId", null);
    }

    public String getAttribution() {
        return attribution;
    }

    public String getMailingId() {
        return mailingId;
    }

    /** Where an alert came from. */
    public enum AlertSource { PUSH, INBOX, IN_APP }

    /** Told about each alert before it is shown. */
    public interface AlertAction {
        boolean shouldPreventProcessing(Context context, NotificationDetails notificationDetails, JSONObject alert, AlertSource source);

        void onAlertProcessing(Context context, NotificationDetails notificationDetails, JSONObject alert, boolean bulkNotification,
                AlertSource source);
    }
}
