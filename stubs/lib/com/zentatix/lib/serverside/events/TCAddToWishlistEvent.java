// Stand-in for com.zentatix.lib.serverside.events.TCAddToWishlistEvent (consent/tracking SDK, not served
// here): the "add_to_wishlist" event with its currency and items.
package com.zentatix.lib.serverside.events;

import android.util.Log;

import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.serverside.events.base.TCECommerceEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class TCAddToWishlistEvent extends TCECommerceEvent {

    public TCAddToWishlistEvent() {
        this.name = "add_to_wishlist";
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
            TCLogger.getInstance().logMessage("TCAddToWishlistEvent: Error putting information in JSON Object: " + e.getMessage(), Log.ERROR);
        }
        return json;
    }

    @Override
    public boolean verifyEvent() {
        return this.items.size() > 0;
    }
}
