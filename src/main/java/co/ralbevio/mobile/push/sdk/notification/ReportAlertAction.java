/*
 * Reports each processed push alert back to the SDK as a queued "push"/"received" event and never
 * blocks alert handling. onAlertProcessing timestamps the alert, and sendReportEvent builds the
 * event from the attributes made by generateEventAttributes plus the payload's attribution and
 * mailing id, then hands it to the queued events client. The protected methods let a subclass
 * change the attributes or the push state text. Every exception along that path is caught and
 * logged, so a reporting failure never reaches the caller.
 */
package co.ralbevio.mobile.push.sdk.notification;

import android.content.Context;

import co.ralbevio.mobile.push.sdk.api.MceSdk;
import co.ralbevio.mobile.push.sdk.api.attribute.Attribute;
import co.ralbevio.mobile.push.sdk.api.attribute.DateAttribute;
import co.ralbevio.mobile.push.sdk.api.attribute.StringAttribute;
import co.ralbevio.mobile.push.sdk.api.event.Event;
import co.ralbevio.mobile.push.sdk.api.notification.MceNotificationPayload;
import co.ralbevio.mobile.push.sdk.api.notification.NotificationDetails;
import co.ralbevio.mobile.push.sdk.util.Logger;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class ReportAlertAction implements MceNotificationPayload.AlertAction {

    private static final String TAG = "ReportAlertAction";



    @Override
    public boolean shouldPreventProcessing(Context context, NotificationDetails notificationDetails, JSONObject jsonObject, MceNotificationPayload.AlertSource source) {
        // Locks the same monitor as onAlertProcessing, so this call waits for any report already
        // in progress on this instance.
        synchronized (this) {
            // never prevent processing
        }
        return false;
    }

    protected List<Attribute> generateEventAttributes(boolean bulkNotification, MceNotificationPayload.AlertSource source) throws Exception {
        List<Attribute> attributes = new LinkedList<>();
        // This timestamp is taken separately from the event time passed into sendReportEvent, so
        // pushReceived can trail the event date by a few milliseconds.
        Date now = new Date(System.currentTimeMillis());
        String pushState = getPushState(bulkNotification);
        attributes.add(new StringAttribute("pushState", pushState));
        attributes.add(new StringAttribute("pushOrigin", source.name()));
        attributes.add(new DateAttribute("pushReceived", now));
        return attributes;
    }

    protected String getPushState(boolean bulkNotification) throws Exception {
        // Bulk notifications are reported as "disabled" and all others as "displayed".
        return bulkNotification ? "disabled" : "displayed";
    }

    protected void sendReportEvent(Context context, Date now, NotificationDetails notificationDetails, boolean bulkNotification, MceNotificationPayload.AlertSource source) throws Exception {
        List<Attribute> attributes = generateEventAttributes(bulkNotification, source);
        Event event = new Event("push", "received", now, attributes, notificationDetails.getMceNotificationPayload().getAttribution(), notificationDetails.getMceNotificationPayload().getMailingId());
        Logger.d(TAG, "Sending push event: " + event);
        MceSdk.getQueuedEventsClient().sendEvent(context, event);
    }

    @Override
    public void onAlertProcessing(Context context, NotificationDetails notificationDetails, JSONObject jsonObject, boolean bulkNotification, MceNotificationPayload.AlertSource source) {
        synchronized (this) {
            try {
                Logger.d(TAG, "Processing alert " + jsonObject);
                Date now = new Date(System.currentTimeMillis());
                sendReportEvent(context, now, notificationDetails, bulkNotification, source);
            } catch (Exception e) {
                // Any failure, including one from a subclass override or the events client, is
                // only logged, and processing of the alert continues.
                Logger.e(TAG, "Failed to create certification event", e);
            }
        }
    }
}
