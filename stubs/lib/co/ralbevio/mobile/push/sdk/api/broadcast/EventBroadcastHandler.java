// Stand-in for co.ralbevio.mobile.push.sdk.api.broadcast.EventBroadcastHandler (push SDK, not served
// here): the location kinds, and delivery of SDK broadcasts to the app's MceBroadcastReceivers.
package co.ralbevio.mobile.push.sdk.api.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import co.ralbevio.mobile.push.sdk.api.MceBroadcastReceiver;
import co.ralbevio.mobile.push.sdk.util.Logger;

public final class EventBroadcastHandler {

    private static final String TAG = "EventBroadcastHandler";

    public static final String ACTION = "co.ralbevio.mobile.push.sdk.NOTIFIER";
    public static final String EXTRA_TYPE = "co.ralbevio.mobile.push.sdk.broadcast.TYPE";
    public static final String EXTRA_DATE = "co.ralbevio.mobile.push.sdk.broadcast.DATE";
    public static final String EXTRA_DURATION = "co.ralbevio.mobile.push.sdk.broadcast.DURATION";
    public static final String EXTRA_ERROR = "co.ralbevio.mobile.push.sdk.broadcast.ERROR";
    public static final String EXTRA_ACTION_TYPE = "co.ralbevio.mobile.push.sdk.broadcast.ACTION_TYPE";
    public static final String EXTRA_ACTION_ID = "co.ralbevio.mobile.push.sdk.broadcast.ACTION_ID";
    public static final String EXTRA_ACTION_VALUE = "co.ralbevio.mobile.push.sdk.broadcast.ACTION_VALUE";
    public static final String EXTRA_EVENTS = "co.ralbevio.mobile.push.sdk.broadcast.EVENTS";
    public static final String EXTRA_LOCATION = "co.ralbevio.mobile.push.sdk.broadcast.LOCATION";

    public static final String MESSAGING_SERVICE_REGISTERED = "messagingServiceRegistered";
    public static final String SDK_REGISTERED = "sdkRegistered";
    public static final String SDK_REGISTRATION_CHANGED = "sdkRegistrationChanged";
    public static final String SDK_REGISTRATION_UPDATED = "sdkRegistrationUpdated";
    public static final String MESSAGE = "message";
    public static final String C2DM_ERROR = "c2dmError";
    public static final String SESSION_START = "sessionStart";
    public static final String SESSION_END = "sessionEnd";
    public static final String NOTIFICATION_ACTION = "notificationAction";
    public static final String EVENTS_SEND = "eventsSend";
    public static final String LOCATION_UPDATE = "locationUpdate";

    public enum LocationType { GEOFENCE, IBEACON }

    public enum LocationEventType { ENTER, EXIT, DWELL }

    private EventBroadcastHandler() {
    }

    /** Sends one SDK broadcast of the given type to each MceBroadcastReceiver the app declares. */
    public static void broadcast(Context context, String type, Bundle extras) {
        ActivityInfo[] receivers;
        try {
            receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "Own package not found", e);
            return;
        }
        if (receivers == null) {
            return;
        }
        for (ActivityInfo receiver : receivers) {
            try {
                if (!MceBroadcastReceiver.class.isAssignableFrom(Class.forName(receiver.name))) {
                    continue;
                }
            } catch (ClassNotFoundException e) {
                continue;
            }
            Intent intent = new Intent(ACTION).setClassName(context, receiver.name).putExtras(extras);
            intent.putExtra(EXTRA_TYPE, type);
            context.sendBroadcast(intent);
        }
    }
}
