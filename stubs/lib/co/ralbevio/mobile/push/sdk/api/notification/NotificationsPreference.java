// Stand-in for co.ralbevio.mobile.push.sdk.api.notification.NotificationsPreference (push SDK, not
// served here): the notification settings, stored by the held NotificationsPreferenceImpl.
package co.ralbevio.mobile.push.sdk.api.notification;

import android.content.Context;

public interface NotificationsPreference {

    void setSoundEnabled(Context context, Boolean isEnableSound);

    boolean isSoundEnabled(Context context);

    void setSound(Context context, Integer sound);

    Integer getSound(Context context);

    void setVibrateEnabled(Context context, Boolean isEnable);

    boolean isVibrateEnabled(Context context);

    void setVibrationPattern(Context context, long[] vibratesPattern);

    long[] getVibrationPattern(Context context);

    void setIcon(Context context, Integer resourceId);

    int getIcon(Context context);

    void setLargeIcon(Context context, Integer resourceId);

    int getLargeIcon(Context context);

    void setIconColor(Context context, Integer argbColor);

    Integer getIconColor(Context context);

    void setLightsEnabled(Context context, Boolean isEnable);

    boolean isLightsEnabled(Context context);

    void setLights(Context context, int[] lights);

    int[] getLights(Context context);

    void addFlags(Context context, Integer notifFlags);

    Integer getFlags(Context context);

    void setGroupByAttribution(Context context, boolean groupByAttribution);

    void setNotificationChannelId(Context context, String channelId);

    String getNotificationChannelId(Context context);
}
