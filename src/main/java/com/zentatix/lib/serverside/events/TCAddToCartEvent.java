/*
 * Builds an "add_to_cart" e-commerce event: the constructors fill value, currency and items,
 * getJsonObject layers those fields onto the base JSON, and verifyEvent decides whether the event
 * is complete enough to send.
 */
package com.zentatix.lib.serverside.events;

import android.util.Log;

import androidx.annotation.NonNull;

import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.core.TCUtils;
import com.zentatix.lib.serverside.events.base.TCECommerceEvent;
import com.zentatix.lib.serverside.schemas.TCItem;

import java.util.List;

import org.json.JSONObject;

public class TCAddToCartEvent extends TCECommerceEvent {
    /**
     * Boxed so that null means "not set": getJsonObject then leaves out the key and verifyEvent
     * skips the currency check.
     */
    public Float value;

    public TCAddToCartEvent() {
        super();
        this.name = "add_to_cart";
    }

    public TCAddToCartEvent(float value, @NonNull String currency, @NonNull List<TCItem> items) {
        this();
        this.value = value;
        this.currency = currency;
        this.items.addAll(items);
    }

    /**
     * Leaves value null, so verification depends only on the item list.
     */
    public TCAddToCartEvent(@NonNull List<TCItem> items) {
        this();
        this.items.addAll(items);
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject json = super.getJsonObject();

        try
        {
            if (this.value != null) {
                json.put("value", this.value);
            }
            if (testString(this.currency)) {
                json.put("currency", this.currency);
            }
            if (this.items.size() > 0) {
                json.put("items", super.getItemListAsJson(this.items));
            }
        } catch (Exception ex)
        {
            // A failing put skips every later field, and the partly filled object is still
            // returned below.
            TCLogger.getInstance().logMessage("TCAddToCartEvent: Error putting information in JSON Object: " + ex.getMessage(), Log.ERROR);
        }

        return json;
    }

    @Override
    public boolean verifyEvent() {
        // Items are always required; for example, value 9.99 with a null currency fails, and an
        // empty list fails whatever else is set.
        boolean result = items.size() > 0;

        if (this.value != null) {
            result = result && TCUtils.testString(this.currency);
        }

        return result;
    }
}
