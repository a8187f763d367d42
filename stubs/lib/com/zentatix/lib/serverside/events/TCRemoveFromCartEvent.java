// Stand-in for com.zentatix.lib.serverside.events.TCRemoveFromCartEvent (consent/tracking SDK, not served
// here): the "remove_from_cart" event with its currency and items.
package com.zentatix.lib.serverside.events;

import android.util.Log;

import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.serverside.events.base.TCECommerceEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class TCRemoveFromCartEvent extends TCECommerceEvent {

    public TCRemoveFromCartEvent() {
        this.name = "remove_from_cart";
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject json = super.getJsonObject();
        try {
            if (testString(this.currency)) {
                json.put("currency", this.currency);
            }
            if (this.items.size() > 0) {
                json.put("items", getItemListAsJson(this.items));
            }
        } catch (JSONException e) {
            TCLogger.getInstance().logMessage("TCRemoveFromCartEvent: Error putting information in JSON Object: " + e.getMessage(), Log.ERROR);
        }
        return json;
    }

    @Override
    public boolean verifyEvent() {
        return this.items.size() > 0;
    }
}
