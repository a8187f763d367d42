// Stand-in for com.zentatix.lib.core.TCUtils (consent/tracking SDK, not served here): string checks
// and the JSON form of additional properties.
package com.zentatix.lib.core;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TCUtils {

    private TCUtils() {
    }

    /** True for a string that holds something. */
    public static boolean testString(String value) {
        return value != null && !value.isEmpty();
    }

    /** Puts every additional property into json, maps and lists as JSON objects and arrays. */
    public static void putAdditionalProperties(JSONObject json, TCAdditionalProperties properties) throws JSONException {
        for (Map.Entry<String, Object> entry : properties.getAdditionalProperties().entrySet()) {
            json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
        }
    }
}
