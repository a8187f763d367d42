// Stand-in for co.ralbevio.mobile.push.sdk.plugin.inapp.InAppStorage (push SDK, not served here):
// the in-app messages received with push messages, kept in the SDK preferences until shown.
package co.ralbevio.mobile.push.sdk.plugin.inapp;

import android.content.Context;

import co.ralbevio.mobile.push.sdk.Preferences;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InAppStorage {

    private static final String MESSAGES = "INAPP_MESSAGES";

    /** The message field that show() matches its values against. */
    public enum KeyName {
        RULE("rules");

        final String field;

        KeyName(String field) {
            this.field = field;
        }
    }

    private InAppStorage() {
    }

    /** Stores the message, replacing a stored one with the same id. */
    static synchronized void save(Context context, JSONObject message) throws JSONException {
        JSONArray stored = load(context);
        JSONArray kept = new JSONArray();
        String id = message.optString("id");
        for (int i = 0; i < stored.length(); i++) {
            JSONObject old = stored.getJSONObject(i);
            if (id.isEmpty() || !id.equals(old.optString("id"))) {
                kept.put(old);
            }
        }
        kept.put(message);
        Preferences.setString(context, MESSAGES, kept.toString());
    }

    /** Removes and returns the first stored message whose key field holds one of values, or null. */
    static synchronized JSONObject takeFirst(Context context, KeyName keyName, List<String> values) throws JSONException {
        JSONArray stored = load(context);
        for (int i = 0; i < stored.length(); i++) {
            JSONObject message = stored.getJSONObject(i);
            JSONArray keys = message.optJSONArray(keyName.field);
            for (int k = 0; keys != null && k < keys.length(); k++) {
                if (values.contains(keys.getString(k))) {
                    stored.remove(i);
                    Preferences.setString(context, MESSAGES, stored.toString());
                    return message;
                }
            }
        }
        return null;
    }

    private static JSONArray load(Context context) throws JSONException {
        return new JSONArray(Preferences.getString(context, MESSAGES, "[]"));
    }
}
