// Stand-in for com.zentatix.lib.serverside.events.base.TCECommerceEvent (consent/tracking SDK, not
// served here): an event with a currency and a list of items.
package com.zentatix.lib.serverside.events.base;

import com.zentatix.lib.serverside.schemas.TCItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public abstract class TCECommerceEvent extends TCEvent {

    public String currency;
    public List<TCItem> items = new ArrayList<>();

    protected JSONArray getItemListAsJson(List<TCItem> items) {
        JSONArray array = new JSONArray();
        for (TCItem item : items) {
            array.put(item.getJsonObject());
        }
        return array;
    }
}
