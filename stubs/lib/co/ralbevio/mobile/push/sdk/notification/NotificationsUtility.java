// Stand-in for co.ralbevio.mobile.push.sdk.notification.NotificationsUtility (push SDK, not served
// here): the platform check for inline replies, and a custom notification layout with its JSON form.
package co.ralbevio.mobile.push.sdk.notification;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationsUtility {

    private NotificationsUtility() {
    }

    /** Inline replies (RemoteInput results) exist from Android N on. */
    public static boolean isAndroidNorAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** The layout resources a notification tag is drawn with, collapsed and expanded. */
    public static final class CustomLayout {
        private final String layout;
        private final String expandedLayout;

        public CustomLayout(String layout, String expandedLayout) {
            this.layout = layout;
            this.expandedLayout = expandedLayout;
        }

        public static CustomLayout fromJSON(JSONObject json) throws JSONException {
            return new CustomLayout(json.getString("layout"), json.optString("expandedLayout", null));
        }

        public JSONObject toJSON() throws JSONException {
            return new JSONObject().put("layout", layout).put("expandedLayout", expandedLayout);
        }
    }
}
