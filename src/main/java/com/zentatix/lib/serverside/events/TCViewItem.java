/*
 * Builds a "view_item" e-commerce event: optional revenue and currency plus the items are
 * serialized on top of the base JSON, and verifyEvent requires items and, when revenue is set, a
 * currency.
 */
package com.zentatix.lib.serverside.events;

import android.util.Log;

import androidx.annotation.NonNull;

import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.serverside.events.base.TCECommerceEvent;
import com.zentatix.lib.serverside.schemas.TCItem;

import java.util.List;

import org.json.JSONObject;

public class TCViewItem extends TCECommerceEvent {
    /**
     * No constructor sets revenue, so callers assign it directly; leaving it null drops both the
     * JSON key and the currency requirement.
     */
    public Float revenue;
    
    public TCViewItem() {
        super();
        this.name = "view_item";
    }

    public TCViewItem(@NonNull List<TCItem> items) {
        this();
        this.items.addAll(items);
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject json = super.getJsonObject();

        try
        {
            if (this.revenue != null) {
                json.put("revenue", this.revenue);
            }
            if (testString(this.currency)) {
                json.put("currency", this.currency);
            }
            if (this.items.size() > 0) {
                json.put("items", super.getItemListAsJson(this.items));
            }
        } catch (Exception ex)
        {
            TCLogger.getInstance().logMessage("TCViewItem: Error putting information in JSON Object: " + ex.getMessage(), Log.ERROR);
        }

        return json;
        }


    @Override
    public boolean verifyEvent() {
        boolean result = this.items.size() > 0;

        // For example, revenue 5.0 with a null currency makes the event invalid even when items
        // are present.
        if (this.revenue != null) {
            result = result && testString(this.currency);
        }

        return result;
    }

}
