// Stand-in for com.zentatix.lib.serverside.events.TCSelectContentEvent (consent/tracking SDK, not
// served here): the "select_content" event with its content type.
package com.zentatix.lib.serverside.events;

import android.util.Log;

import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.serverside.events.base.TCEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class TCSelectContentEvent extends TCEvent {

    public String contentType;

    public TCSelectContentEvent() {
        this.name = "select_content";
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject json = super.getJsonObject();
        try {
            if (testString(contentType)) {
                json.put("content_type", contentType);
            }
        } catch (JSONException e) {
            TCLogger.getInstance().logMessage("TCSelectContentEvent: Error putting information in JSON Object: " + e.getMessage(), Log.ERROR);
        }
        return json;
    }
}
