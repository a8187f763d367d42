/*
 * Receives the broadcast fired when a user taps a notification action, rebuilds the notification's
 * data from the intent extras into a flat string map, and hands it to the action registered for
 * the notification type. Input-type actions go through one of two helpers that first dismiss the
 * notification and close system dialogs. On Android N and above the typed reply is read from the
 * RemoteInput results, and on older versions the action's custom input is launched instead. After
 * the handler runs, a "simpleNotification" event may be queued, and the notification is dismissed
 * if the intent asked for it. Any failure is logged, so the broadcast never throws.
 */
package co.ralbevio.mobile.push.sdk.notification;

import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.ralbevio.mobile.push.sdk.api.MceSdk;
import co.ralbevio.mobile.push.sdk.api.attribute.Attribute;
import co.ralbevio.mobile.push.sdk.api.attribute.StringAttribute;
import co.ralbevio.mobile.push.sdk.api.event.Event;
import co.ralbevio.mobile.push.sdk.api.notification.MceCustomNotificationInput;
import co.ralbevio.mobile.push.sdk.api.notification.MceInputNotificationAction;
import co.ralbevio.mobile.push.sdk.api.notification.MceNotificationAction;
import co.ralbevio.mobile.push.sdk.api.notification.MceNotificationActionRegistry;
import co.ralbevio.mobile.push.sdk.events.EventsManager;
import co.ralbevio.mobile.push.sdk.util.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Internal purpose BroadcastReceiver, to receive notification actions performed by the user.
 * 
 * It will invoke the action specific handler according to the type of the action.
 * 
 */
public class NotifActionReceiver extends BroadcastReceiver
{
    private static final String TAG = "NotifActionReceiver";


    /**
     * Handles input actions below Android N. The notification is cancelled by the id in
     * "mce.notif.id" (0 when the extra is absent) before anything else happens. If the action
     * supplies no custom input, nothing further is shown.
     */
    private void handleCustomInputAction(Context context, Intent intent, MceNotificationAction action,
            String notifType, String name, String attribution, String mailingId, Map<String, String> payload)
    {
        MceCustomNotificationInput customInputAction;
        int notifId;
        // The cast relies on onReceive calling this only for MceInputNotificationAction instances.
        MceInputNotificationAction inputAction = (MceInputNotificationAction)action;

        notifId = intent.getExtras().getInt("mce.notif.id");
        NotificationManager notificationManager;
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Dismiss the notification from the notification area.
        notificationManager.cancel(notifId);
        customInputAction = inputAction.getCustomInput();
        // Close the system dialogs, in case one was used.
        MceSdk.closeSystemDialogs(context);

        if (customInputAction != null)
            customInputAction.createCustomInput(context, notifType, name, attribution, mailingId, payload);
    }


    /**
     * Reads the text the user typed into the inline reply, dismisses the notification and closes
     * dialogs, then passes the text with the notification data to the action's input handler.
     */
    private void handleInputAction(Context context, Intent intent, MceNotificationAction action, String notifType,
            String name, String attribution, String mailingId, Map<String, String> payload)
    {
        MceInputNotificationAction inputAction = (MceInputNotificationAction)action;
        int notifId;
        notifId = intent.getExtras().getInt("mce.notif.id");
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        NotificationManager notificationManager;
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reply is read under the key "mce.input.value" before the cancel below. Any exception
        // here therefore happens before the notification is dismissed, and it reaches the catch in
        // onReceive.
        String response = remoteInput.getCharSequence("mce.input.value").toString();

        // Dismiss the notification from the notification area.
        notificationManager.cancel(notifId);
        // Close the system dialogs, in case one was used.
        MceSdk.closeSystemDialogs(context);

        inputAction.handleAction(context, response, notifType, name, attribution, mailingId, payload,
                true);
    }


    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent != null)
        {
            try
            {
                // For debug purpose, dump the extras we've got.
                for (String key : intent.getExtras().keySet())
                {
                    Logger.d(TAG, "action extra: " + key + " -> " + intent.getExtras().get(key));
                }
                String notifType = intent.getStringExtra("MCE.notif.type");
                String name = intent.getStringExtra("MCE.notif.name");
                String attribution = intent.getStringExtra("MCE.attribution");
                String mailingId = intent.getStringExtra("MCE.mailingId");
                Logger.v(TAG, "onReceive attribution: " + attribution + ", mailingId: " + mailingId);
                Bundle payloadData = intent.getBundleExtra("MCE.payload");
                // The payload starts with four fixed entries taken from the extras: the alert
                // text, the "mce" string, the source id, and the notification id as text.
                // Bundle.getInt yields 0 when the id is absent, which is stored as "0".
                Map<String, String> payload = new HashMap<String, String>();
                payload.put("co.ralbevio.mobile.push.sdk.NOTIF_SOURCE", intent.getExtras().getString("alert"));
                payload.put("co.ralbevio.mobile.push.sdk.NOTIF_SOURCE_PAYLOAD", intent.getExtras().getString("mce"));
                payload.put("co.ralbevio.mobile.push.sdk.NOTIF_SOURCE_ID",
                        intent.getExtras().getString("co.ralbevio.mobile.push.sdk.NOTIF_SOURCE_ID"));
                payload.put("mce.notif.id",
                        String.valueOf(intent.getExtras().getInt("mce.notif.id")));
                boolean cancelNotification;
                // Read now but acted on only after the handler has run and the event has been
                // queued, so dismissal is the last step.
                cancelNotification = intent.getExtras().getBoolean("mce.notif.cancel");

                // Payload bundle entries are copied after the fixed ones, so a bundle key with the
                // same name replaces a fixed entry. Every value is flattened with toString().
                for (String key : payloadData.keySet())
                {
                    payload.put(key, payloadData.get(key).toString());
                }

                MceNotificationAction action = MceNotificationActionRegistry.getNotificationAction(context,
                        notifType);

                Logger.d(TAG, "Handling notification action: type: " + notifType + ", name: " + name
                        + " , attribution: " + attribution + ", payload: " + payload + " with action: " + action);

                // Input actions are split by platform level. N and above receive the inline reply
                // through RemoteInput, and older versions get the action's custom input instead.
                // Every other action type gets the plain handleAction call.
                if (action instanceof MceInputNotificationAction)
                {
                    if (NotificationsUtility.isAndroidNorAbove())
                    {
                        handleInputAction(context, intent, action, notifType, name, attribution, mailingId, payload);
                    }
                    else
                    {
                        handleCustomInputAction(context, intent, action, notifType, name, attribution, mailingId,
                                payload);
                    }
                }
                else
                {
                    action.handleAction(context, notifType, name, attribution, mailingId, payload, true);
                }

                // The attributes are the notification name, if present, followed by every payload
                // entry. For example, name "promo" with notification id 7 gives name=promo,
                // mce.notif.id=7 and the other payload keys, all as strings.
                if (action.shouldSendDefaultEvent(context))
                {
                    List<Attribute> attributes = new LinkedList<Attribute>();
                    if (name != null)
                    {
                        attributes.add(new StringAttribute("name", name));
                    }
                    for (String key : payload.keySet())
                    {
                        attributes.add(new StringAttribute(key, payload.get(key)));
                    }
                    Event notifEvent = new Event("simpleNotification", notifType, new Date(), attributes,
                            attribution, mailingId);
                    EventsManager.addEvent(context, notifEvent, false);
                }
                // For input actions the helper has already cancelled this same id; the cancel and
                // dialog close repeat here whenever the flag is set.
                if (cancelNotification)
                {
                    int notifId = intent.getExtras().getInt("mce.notif.id");
                    NotificationManager notificationManager;
                    notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Dismiss the notification from the notification area.
                    notificationManager.cancel(notifId);

                    // Close the system dialogs, in case one was used.
                    MceSdk.closeSystemDialogs(context);
                }
            }
            catch (Throwable e)
            {
                // Throwable is caught, so errors from the registry, handlers or event queueing all
                // end here as a log entry.
                Logger.e(TAG, "Failed notification action", e);
            }
        }
    }
}
