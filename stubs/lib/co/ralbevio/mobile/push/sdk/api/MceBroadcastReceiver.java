// Stand-in for co.ralbevio.mobile.push.sdk.api.MceBroadcastReceiver (push SDK, not served here):
// the app's receiver of SDK broadcasts; onReceive hands each broadcast to the callback of its type.
package co.ralbevio.mobile.push.sdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import co.ralbevio.mobile.push.sdk.api.attribute.AttributesOperation;
import co.ralbevio.mobile.push.sdk.api.broadcast.EventBroadcastHandler;
import co.ralbevio.mobile.push.sdk.api.event.Event;
import co.ralbevio.mobile.push.sdk.api.notification.NotificationDetails;
import co.ralbevio.mobile.push.sdk.location.MceLocation;
import co.ralbevio.mobile.push.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class MceBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "MceBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!EventBroadcastHandler.ACTION.equals(intent.getAction())) {
            onNonMceBroadcast(context, intent);
            return;
        }
        String type = intent.getStringExtra(EventBroadcastHandler.EXTRA_TYPE);
        Date date = new Date(intent.getLongExtra(EventBroadcastHandler.EXTRA_DATE, System.currentTimeMillis()));
        switch (type == null ? "" : type) {
            case EventBroadcastHandler.MESSAGING_SERVICE_REGISTERED:
                onMessagingServiceRegistered(context);
                break;
            case EventBroadcastHandler.SDK_REGISTERED:
                onSdkRegistered(context);
                break;
            case EventBroadcastHandler.SDK_REGISTRATION_CHANGED:
                onSdkRegistrationChanged(context);
                break;
            case EventBroadcastHandler.SDK_REGISTRATION_UPDATED:
                onSdkRegistrationUpdated(context);
                break;
            case EventBroadcastHandler.MESSAGE: {
                Bundle message = intent.getExtras();
                onMessage(context, NotificationDetails.fromBundle(message), message);
                break;
            }
            case EventBroadcastHandler.C2DM_ERROR:
                onC2dmError(context, intent.getStringExtra(EventBroadcastHandler.EXTRA_ERROR));
                break;
            case EventBroadcastHandler.SESSION_START:
                onSessionStart(context, date);
                break;
            case EventBroadcastHandler.SESSION_END:
                onSessionEnd(context, date, intent.getLongExtra(EventBroadcastHandler.EXTRA_DURATION, 0L));
                break;
            case EventBroadcastHandler.NOTIFICATION_ACTION:
                onNotificationAction(context, date, intent.getStringExtra(EventBroadcastHandler.EXTRA_ACTION_TYPE),
                        intent.getStringExtra(EventBroadcastHandler.EXTRA_ACTION_ID),
                        intent.getStringExtra(EventBroadcastHandler.EXTRA_ACTION_VALUE));
                break;
            case EventBroadcastHandler.EVENTS_SEND:
                try {
                    JSONArray json = new JSONArray(intent.getStringExtra(EventBroadcastHandler.EXTRA_EVENTS));
                    List<Event> events = new ArrayList<>();
                    for (int i = 0; i < json.length(); i++) {
                        events.add(Event.fromJSON(json.getJSONObject(i)));
                    }
                    onEventsSend(context, events);
                } catch (JSONException | NullPointerException e) {
                    Logger.e(TAG, "Unreadable events broadcast", e);
                    onIllegalNotification(context, intent);
                }
                break;
            case EventBroadcastHandler.LOCATION_UPDATE:
                onLocationUpdate(context, (Location) intent.getParcelableExtra(EventBroadcastHandler.EXTRA_LOCATION));
                break;
            default:
                onIllegalNotification(context, intent);
        }
    }

    public abstract void onMessagingServiceRegistered(Context context);

    public abstract void onSdkRegistered(Context context);

    public abstract void onSdkRegistrationChanged(Context context);

    public abstract void onSdkRegistrationUpdated(Context context);

    public abstract void onMessage(Context context, NotificationDetails notificationDetails, Bundle bundle);

    public abstract void onC2dmError(Context context, String errorMessage);

    public abstract void onSessionStart(Context context, Date date);

    public abstract void onSessionEnd(Context context, Date date, long duration);

    public abstract void onNotificationAction(Context context, Date date, String actionType, String actionId, String actionValue);

    public abstract void onAttributesOperation(Context context, AttributesOperation attributesOperation);

    public abstract void onEventsSend(Context context, List<Event> events);

    public abstract void onIllegalNotification(Context context, Intent intent);

    public abstract void onNonMceBroadcast(Context context, Intent intent);

    public abstract void onLocationEvent(Context context, MceLocation location, EventBroadcastHandler.LocationType locationType,
            EventBroadcastHandler.LocationEventType locationEventType);

    public abstract void onLocationUpdate(Context context, Location location);
}
