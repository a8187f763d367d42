// Stand-in for co.ralbevio.mobile.push.sdk.api.notification.MceNotificationActionRegistry (push SDK,
// not served here): the action per notification type, its class name kept in the SDK preferences.
package co.ralbevio.mobile.push.sdk.api.notification;

import android.content.Context;

import co.ralbevio.mobile.push.sdk.Preferences;
import co.ralbevio.mobile.push.sdk.util.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MceNotificationActionRegistry {

    private static final String TAG = "MceNotificationActionRegistry";
    private static final String KEY_PREFIX = "notificationAction.";
    private static final Map<String, MceNotificationAction> ACTIONS = new ConcurrentHashMap<>();

    private MceNotificationActionRegistry() {
    }

    public static void registerNotificationAction(Context context, String type, MceNotificationAction action) {
        ACTIONS.put(type, action);
        Preferences.setString(context, KEY_PREFIX + type, action.getClass().getName());
    }

    /** The action for type, or null when none was registered. */
    public static MceNotificationAction getNotificationAction(Context context, String type) {
        MceNotificationAction action = ACTIONS.get(type);
        if (action != null) {
            return action;
        }
        String className = Preferences.getString(context, KEY_PREFIX + type, null);
        if (className == null) {
            return null;
        }
        try {
            action = (MceNotificationAction) Class.forName(className).getDeclaredConstructor().newInstance();
            ACTIONS.put(type, action);
            return action;
        } catch (ReflectiveOperationException | ClassCastException e) {
            Logger.e(TAG, "Cannot create action " + className + " for type " + type, e);
            return null;
        }
    }
}
