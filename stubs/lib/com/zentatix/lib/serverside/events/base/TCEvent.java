// Stand-in for com.zentatix.lib.serverside.events.base.TCEvent (consent/tracking SDK, not served
// here): a server-side event, its page fields and additional properties, and its JSON form.
package com.zentatix.lib.serverside.events.base;

import android.util.Log;

import com.zentatix.lib.core.TCAdditionalProperties;
import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.core.TCUtils;

import org.json.JSONObject;

public abstract class TCEvent extends TCAdditionalProperties {

    public String name;
    public String pageName;
    public String pageType;

    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            // Additional properties go first, so the event's own fields win over same-named keys.
            TCUtils.putAdditionalProperties(json, this);
            json.put("event_name", name);
            if (testString(pageName)) {
                json.put("page_name", pageName);
            }
            if (testString(pageType)) {
                json.put("page_type", pageType);
            }
        } catch (Exception e) {
            TCLogger.getInstance().logMessage(getClass().getSimpleName() + ": Error putting information in JSON Object: " + e.getMessage(), Log.ERROR);
        }
        return json;
    }

    /** True when the event holds what it needs to be sent. */
    public boolean verifyEvent() {
        return testString(name);
    }

    protected boolean testString(String value) {
        return TCUtils.testString(value);
    }
}
