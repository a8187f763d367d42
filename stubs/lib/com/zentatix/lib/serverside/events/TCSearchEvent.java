// Stand-in for com.zentatix.lib.serverside.events.TCSearchEvent (consent/tracking SDK, not served
// here): the "search" event with its search term.
package com.zentatix.lib.serverside.events;

import android.util.Log;

import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.serverside.events.base.TCEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class TCSearchEvent extends TCEvent {

    private final String searchTerm;

    public TCSearchEvent(String searchTerm) {
        this.name = "search";
        this.searchTerm = searchTerm;
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject json = super.getJsonObject();
        try {
            if (testString(searchTerm)) {
                json.put("search_term", searchTerm);
            }
        } catch (JSONException e) {
            TCLogger.getInstance().logMessage("TCSearchEvent: Error putting information in JSON Object: " + e.getMessage(), Log.ERROR);
        }
        return json;
    }

    @Override
    public boolean verifyEvent() {
        return testString(searchTerm);
    }
}
