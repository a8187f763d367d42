// Stand-in for com.zentatix.lib.core.TCUser (consent/tracking SDK, not served here): the user data
// sent with every hit, and its JSON form.
package com.zentatix.lib.core;

import android.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TCUser extends TCAdditionalProperties {

    private static final TCUser INSTANCE = new TCUser();

    public String email;
    public Map<String, String> consentCategories;

    private TCUser() {
    }

    public static TCUser getInstance() {
        return INSTANCE;
    }

    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            if (TCUtils.testString(email)) {
                json.put("email", email);
            }
            if (consentCategories != null) {
                json.put("consent_categories", new JSONObject(consentCategories));
            }
            TCUtils.putAdditionalProperties(json, this);
        } catch (JSONException e) {
            TCLogger.getInstance().logMessage("TCUser: Error putting information in JSON Object: " + e.getMessage(), Log.ERROR);
        }
        return json;
    }
}
