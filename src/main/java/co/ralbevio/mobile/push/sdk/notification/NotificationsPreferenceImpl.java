/*
 * Implements the public NotificationsPreference interface with instance methods that persist each
 * notification setting under its own key through the static Preferences helpers. The class holds
 * no state of its own, so every instance sees the same values. Nullable setters treat null as a
 * request to remove the key, after which the getter's default applies again. Array settings are
 * flattened to comma-separated text on write and split back on read, flags always have
 * FLAG_ACTIVITY_NEW_TASK forced in, and group-by-attribution and channel id are delegated to
 * NotificationPreferences so they share its keys.
 */
package co.ralbevio.mobile.push.sdk.notification;

import android.content.Context;
import android.content.Intent;

import co.ralbevio.mobile.push.sdk.Preferences;
import co.ralbevio.mobile.push.sdk.api.notification.NotificationsPreference;

/**
 * Persistent storage of notification preferences<br>
 * 
 */
public class NotificationsPreferenceImpl implements NotificationsPreference{
	
	private static final String NOTIF_SOUND = "NOTIF_SOUND";
	private static final String SOUND_ENABLED = "SOUND_ENABLED";
	/**
	 * Same string as the key in NotificationPreferences, so setIcon here and the deprecated
	 * setNotifIcon there overwrite each other.
	 */
	private static final String NOTIF_ICON = "NOTIF_ICON";
	private static final String VIBRATE_PATTERN = "VIBRATE_PATTERN";
	private static final String VIBRATE_ENABLED = "VIBRATE_ENABLED";
	private static final String LIGHTS_PREF = "LIGHTS_PREF";
	private static final String LIGHTS_ENABLED = "LIGHTS_ENABLED";
	private static final String NOTIF_ICON_BG_COLOR = "NOTIF_ICON_BG_COLOR";
	private static final String NOTIF_LARGE_ICON = "NOTIF_LARGE_ICON";
	private static final String NOTIF_FLAGS = "NOTIF_FLAGS";
	
	public NotificationsPreferenceImpl(){
	}
	
	/**
	 * Sets whether or not sound is on. If null, will remove from the SharedPreferences
	 * @param isEnableSound
	 */
	@Override
	public void setSoundEnabled(Context context, Boolean isEnableSound){
		if(isEnableSound==null){
			// Null clears the entry, after which isSoundEnabled reports its default of false.
			Preferences.remove(context, SOUND_ENABLED);
		}else{
			Preferences.setBoolean(context, SOUND_ENABLED, isEnableSound);
		}
	}
	
	/**
	 * 
	 * @return if sound is enabled
	 */
	@Override
	public boolean isSoundEnabled(Context context){
		return Preferences.getBoolean(context, SOUND_ENABLED, false);
	}
	
	/**
	 * Sets the notification sound resource id
	 * @param sound
	 */
	@Override
	public void setSound(Context context, Integer sound){
		if(sound==null){
			Preferences.remove(context, NOTIF_SOUND);
		}else{
			Preferences.setInt(context, NOTIF_SOUND, sound);
		}
	}
	
	/**
	 * Returns the notification sound resource id
	 * @param context
	 * @return sound - the notification sound resource id, or null if not set
	 */
	@Override
	public Integer getSound(Context context){
		// -1 is the not-set sentinel, so a stored value of -1 also reads back as null.
		int sound = Preferences.getInt(context, NOTIF_SOUND, -1);
		if(sound != -1){
			return sound;
		}
		return null;
	}
	
	/**
	 * Sets whether or not vibrate is on
	 * @param isEnable
	 * 
	 */
	@Override
	public void setVibrateEnabled(Context context, Boolean isEnable){
		if(isEnable==null){
			Preferences.remove(context, VIBRATE_ENABLED);
		}else{
			Preferences.setBoolean(context, VIBRATE_ENABLED, isEnable);
		}
	}
	
	/**
	 * 
	 * @return boolean that represents if vibrate is enabled
	 */
	@Override
	public boolean isVibrateEnabled(Context context){
		return Preferences.getBoolean(context, VIBRATE_ENABLED, false);
	}
	
	/**
	 * Sets the notification vibrate pattern. If null, will remove from the SharedPreferences
	 */
	@Override
	public void setVibrationPattern(Context context, long[] vibratesPattern){
		if(vibratesPattern ==null){
			Preferences.remove(context, VIBRATE_PATTERN);
		}else{
			// Joins the values with commas; for example, {0, 250, 500} becomes "0,250,500".
			String finalString = "";
			for(int i = 0; i < vibratesPattern.length; i++){
				if(i!= 0){
					finalString+=",";
				}
				finalString+=vibratesPattern[i];
			}
			// An empty array yields empty text and nothing is written, so a previously stored
			// pattern stays in place instead of being cleared.
			if(!finalString.equals("")){
				Preferences.setString(context, VIBRATE_PATTERN, finalString);
			}
		}
	}
	
	/**
	 * Returns the notification vibrate pattern
	 * @return vibrate pattern
	 */
	@Override
	public long[] getVibrationPattern(Context context){
		String vibrationPattern = Preferences.getString(context, VIBRATE_PATTERN,
                "");
		// Empty text means nothing is stored; returning here also avoids split producing a single
		// empty element that parseInt would reject.
		if(vibrationPattern.equals("")){
			return null;
		}
		// Reverses the setter's joining: "0,250,500" splits into three parts and becomes {0, 250,
		// 500}, with each part parsed as an int and widened to long.
		String[] vibratePatternArray = vibrationPattern.split(",");
		long[] vibratePattern = new long[vibratePatternArray.length];
		for(int i = 0; i < vibratePatternArray.length; i++){
			vibratePattern[i] = Integer.parseInt(vibratePatternArray[i]);
		}
		return vibratePattern;
	}
	
	/**
	 * Sets the notification icon resource id. If null, then will remove what is already stored 
	 * @param resourceId
	 * the notification icon resource id
	 */
	@Override
	public void setIcon(Context context, Integer resourceId) {
		if(resourceId==null){
			Preferences.remove(context, NOTIF_ICON);
		}else{
			Preferences.setInt(context, NOTIF_ICON, resourceId);
		}
	}
	
	/**
	 * Returns the notification icon resource id
	 * @return the notification icon resource id
	 */
	@Override
	public int getIcon(Context context) {
        // Unset or removed values fall back to the platform default app icon.
        return Preferences.getInt(context, NOTIF_ICON, android.R.drawable.sym_def_app_icon);
	}
	
	/**
	 * Sets the notification large icon resource id. If null, then will remove what is already stored
	 */
	@Override
	public void setLargeIcon(Context context, Integer resourceId) {
		if(resourceId==null){
			Preferences.remove(context, NOTIF_LARGE_ICON);
		}else{
			Preferences.setInt(context, NOTIF_LARGE_ICON, resourceId);
		}
	}
	
	/**
	 * Returns the notification large icon resource id
	 * @return the notification large icon resource id
	 */
	@Override
	public int getLargeIcon(Context context) {
        // Returns -1 when nothing is stored, so callers must treat -1 as unset.
        return Preferences.getInt(context, NOTIF_LARGE_ICON, -1);
	}
	
	/**
	 * Turns on the Notification light
	 * @param context
	 * @param isEnable
	 * 
	 */
	@Override
	public void setLightsEnabled(Context context, Boolean isEnable) {
		if(isEnable==null){
			Preferences.remove(context, LIGHTS_ENABLED);
		}else{
			Preferences.setBoolean(context, LIGHTS_ENABLED, isEnable);
		}
	}
	
	/**
	 * Checks if the notification light is turned on
	 * @param context
	 * @return true if the notification light is enabled
	 */
	@Override
	public boolean isLightsEnabled(Context context) {
		return Preferences.getBoolean(context, LIGHTS_ENABLED, false);
	}
	
	/**
	 * Sets the Notification Blinking light.
	 * See {@link android.app.Notification.Builder#setLights(int, int, int)}
	 */
	@Override
	public void setLights(Context context, int[] lights) {
		if(lights==null){
			Preferences.remove(context, LIGHTS_PREF);
		}else{
			// Uses the same comma format as the vibration pattern; for example, {-1, 300, 1000} is
			// stored as "-1,300,1000", and parseInt reads the minus sign back, so negative ARGB
			// colors round-trip.
			String finalString = "";
			for(int i = 0; i < lights.length; i++){
				if(i!= 0){
					finalString+=",";
				}
				finalString+=lights[i];
			}
			// As with the vibration pattern, an empty array writes nothing and leaves any earlier
			// value.
			if(!finalString.equals("")){
				Preferences.setString(context, LIGHTS_PREF, finalString);
			}
		}
	}
	
	/**
	 * Returns the Notification Blinking light.
	 * @param context
	 * @return the stored light values, or null if not set
	 */
	@Override
	public int[] getLights(Context context) {
		String lightsPref = Preferences.getString(context, LIGHTS_PREF, "");
		if(lightsPref.equals("")){
			return null;
		}
		String[] lightsPrefArray = lightsPref.split(",");
		int[] lights = new int[lightsPrefArray.length];
		for(int i = 0; i < lightsPrefArray.length; i++){
			lights[i] = Integer.parseInt(lightsPrefArray[i]);
		}
		return lights;
	}
	
	/**
	 * Adds the Notification Flags. FLAG_ACTIVITY_NEW_TASK is always included.
	 */
	@Override
	public void addFlags(Context context, Integer notifFlags) {
		if(notifFlags==null){
			Preferences.remove(context, NOTIF_FLAGS);
		}else{
			// The stored value replaces earlier flags rather than merging with them, and
			// FLAG_ACTIVITY_NEW_TASK is always ORed in; for example, passing
			// FLAG_ACTIVITY_CLEAR_TOP stores CLEAR_TOP | NEW_TASK, and passing 0 stores NEW_TASK
			// alone.
			notifFlags = notifFlags | Intent.FLAG_ACTIVITY_NEW_TASK;
			Preferences.setInt(context, NOTIF_FLAGS, notifFlags);
		}
		
	}
	
	/**
	 * Returns the Notification Flags
	 * @param context
	 * @return the stored flags, FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP by default
	 */
	@Override
	public Integer getFlags(Context context) {
		// When nothing is stored, including after addFlags(context, null), the result is NEW_TASK
		// | CLEAR_TOP, which differs from what addFlags(context, 0) would store.
		return Preferences.getInt(context, NOTIF_FLAGS, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	/**
	 * Only a setter exists here; the value is read back through
	 * NotificationPreferences.isGroupByAttribution under that class's key.
	 */
	@Override
	public void setGroupByAttribution(Context context, boolean groupByAttribution) {
		NotificationPreferences.enableGroupByAttribution(context, groupByAttribution);
	}

	@Override
	public void setNotificationChannelId(Context context, String channelId) {
		NotificationPreferences.setNotificationChannelId(context, channelId);
	}

	@Override
	public String getNotificationChannelId(Context context) {
		return NotificationPreferences.getNotificationChannelId(context);
	}

	/**
	 * Sets the notification icon background color. If null, then will remove what is already stored
	 * @param context
	 * @param argbColor
	 * 
	 */
	@Override
	public void setIconColor(Context context, Integer argbColor) {
		if(argbColor==null){
			Preferences.remove(context, NOTIF_ICON_BG_COLOR);
		}else{
			Preferences.setInt(context, NOTIF_ICON_BG_COLOR, argbColor);
		}
	}
	
	/**
	 * Returns the notification icon background color
	 * @param context
	 * @return the stored color, or -1 if not set
	 */
	@Override
	public Integer getIconColor(Context context) {
		// -1 is also the int value of opaque white (0xFFFFFFFF), so storing that color reads back
		// the same as an unset value.
		return Preferences.getInt(context, NOTIF_ICON_BG_COLOR, -1);
	}

}
