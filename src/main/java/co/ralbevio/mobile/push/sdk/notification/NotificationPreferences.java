/*
 * Stores SDK-wide notification settings through static helpers over the inherited Preferences
 * getters and setters, with each setting under one fixed key and custom layouts kept per tag under
 * a key prefix. Every getter supplies its own default, so an unset value reads as that default
 * rather than failing. Custom layouts round-trip through JSON text and come back as null when they
 * are absent or can't be parsed.
 */
package co.ralbevio.mobile.push.sdk.notification;

import android.content.Context;

import co.ralbevio.mobile.push.sdk.Preferences;
import co.ralbevio.mobile.push.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The NotificationPreferences class maintains the notification preferences parameters<br>
 * An example for a parameter is NOTIF_ICON - the resource id for the notification icon.
 */
class NotificationPreferences extends Preferences{
    private static final String TAG = "NotificationPreferences";

    /**
     * Same key string as NOTIF_ICON in NotificationsPreferenceImpl; both go through Preferences,
     * so the deprecated icon methods here and setIcon/getIcon there read and write one value.
     */
    private static final String NOTIF_ICON = "NOTIF_ICON";
    private static final String ENABLE_NOTIF = "ENABLE_NOTIF";
	private static final String ENABLE_SDK_DEF_NOTIF = "ENABLE_SDK_DEF_NOTIF";
	/**
	 * The tag is appended to this prefix, so each tag gets its own entry; for example, tag "promo"
	 * is stored under "customNotifLayout.promo".
	 */
	private static final String CUSTOM_NOTIF_LAYOUT_PREFIX = "customNotifLayout.";
	private static final String GROUP_BY_ATTRIBUTION = "GROUP_BY_ATTRIBUTION";
	private static final String NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID";
	private static final String CERTIFIED_ALERTS = "CERTIFIED_ALERTS";
    
    
    /**
     * Sets the notification icon resource id
     * @param resourceId
     * the notification icon resource id
     */
    @Deprecated
    static void setNotifIcon(int resourceId, Context context) {
    	setInt(context, NOTIF_ICON, resourceId);
    }
    
    /**
     * Returns the notification icon resource id
     * @return value - the notification icon resource id 
     */
    @Deprecated
    static int getNotifIcon(Context context) {
        // With nothing stored, this falls back to the platform default app icon.
        return getInt(context, NOTIF_ICON, android.R.drawable.sym_def_app_icon);
    }
    

	/**
	 * @param context
	 * @return true if enabled, false if disabled
	 */
	static boolean isNotificationEnabled(Context context) {
        // Reads true until false has been stored, so an unset value counts as enabled.
        return getBoolean(context, ENABLE_NOTIF, true);
    }
    
    /**
     * Enables or disables the SDK notification.
     * @param enabled
     * true - enable notification (default)<br>
     * false - disable notification
     * @param context
     * {@link Context}
     */
	static void enableNotification(Context context, boolean enabled) {
        setBoolean(context, ENABLE_NOTIF, enabled);
    }

	static boolean isDefaultNotificationEnabled(Context context) {
		return getBoolean(context, ENABLE_SDK_DEF_NOTIF, true);
	}
	
	static void enableDefaultNotification(Context context, boolean enabled) {
        setBoolean(context, ENABLE_SDK_DEF_NOTIF, enabled);
	}

    static void setCustomNotificationLayout(Context context, String tag, NotificationsUtility.CustomLayout layout) {
        try {
            // layout is dereferenced, so it must not be null; if toJSON throws, the error is
            // logged and any earlier layout stored for the tag stays in place.
            setString(context, CUSTOM_NOTIF_LAYOUT_PREFIX + tag, layout.toJSON().toString());
        } catch (JSONException e) {
            Logger.e(TAG, "Failed to create custom layout " + tag, e);
        }
    }

    static NotificationsUtility.CustomLayout getCustomNotificationLayout(Context context, String tag) {
        try {
            String layoutString = getString(context, CUSTOM_NOTIF_LAYOUT_PREFIX + tag, null);
            // No entry for the tag, so null is returned without trying to parse.
            if (null == layoutString) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(layoutString);
            return NotificationsUtility.CustomLayout.fromJSON(jsonObject);
        } catch (JSONException e) {
            // Stored text that is not valid JSON, or that fromJSON rejects with a JSONException,
            // is logged and reported as null, the same as a missing layout.
            Logger.e(TAG, "Failed to re-create custom layout " + tag, e);
        }
        return null;
	}

	static boolean isGroupByAttribution(Context context){
		// Unlike the enable flags above, this defaults to false when unset.
		return getBoolean(context, GROUP_BY_ATTRIBUTION, false);
	}

	static void enableGroupByAttribution(Context context, boolean enabled){
		setBoolean(context, GROUP_BY_ATTRIBUTION, enabled);
	}

	static String getNotificationChannelId(Context context){
		return getString(context, NOTIFICATION_CHANNEL_ID, null);
	}

	static void setNotificationChannelId(Context context, String channelId){
		setString(context, NOTIFICATION_CHANNEL_ID, channelId);
	}

	static String getCertifiedAlerts(Context context) {
		// Defaults to the text of an empty JSON object, so a caller that parses the result gets an
		// empty object rather than null when nothing is stored.
		return getString(context, CERTIFIED_ALERTS, "{}");
	}

	static void setCertifiedAlerts(Context context, String certifiedAlerts) {
        setString(context, CERTIFIED_ALERTS, certifiedAlerts);
	}
}
