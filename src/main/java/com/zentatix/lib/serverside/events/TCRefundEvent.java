/*
 * Builds a "refund" e-commerce event carrying order identity, amounts, type and optional items.
 * The constructors set the required fields, while shipping, tax, coupon and url can only be
 * assigned directly on the public fields. getJsonObject adds each field to the base JSON only when
 * it is present, and verifyEvent checks the required set.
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

public class TCRefundEvent extends TCECommerceEvent {
    public String ID;
    /**
     * Boxed amounts let null mean absent, so the matching JSON key is left out.
     */
    public Float revenue;
    public Float value;
    public Float shippingAmount;
    public Float taxAmount;
    public String coupon;
    public String type;
    public String url;

    public TCRefundEvent() {
        super();
        this.name = "refund";
    }

    public TCRefundEvent(@NonNull String ID, float revenue, float value, @NonNull String currency, @NonNull String type, @NonNull List<TCItem> items) {
        this();
        this.ID = ID;
        this.revenue = revenue;
        this.value = value;
        this.currency = currency;
        this.type = type;
        this.items.addAll(items);
    }

    /**
     * Omits items; verifyEvent does not look at items, so a refund built this way can still pass.
     */
    public TCRefundEvent(@NonNull String ID, float revenue, float value, @NonNull String currency, @NonNull String type) {
        this();
        this.ID = ID;
        this.revenue = revenue;
        this.value = value;
        this.currency = currency;
        this.type = type;
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject json = super.getJsonObject();

        try
        {
            // Keys are added in this fixed order; if one put throws, the catch below skips every
            // later key, including items.
            if (testString(this.ID)) {
                json.put("id", this.ID);
            }
            if (this.revenue != null) {
                json.put("revenue", this.revenue);
            }
            if (this.value != null) {
                json.put("value", this.value);
            }
            if (this.shippingAmount != null) {
                json.put("shipping_amount", this.shippingAmount);
            }
            if (this.taxAmount != null) {
                json.put("tax_amount", this.taxAmount);
            }
            if (testString(this.currency)) {
                json.put("currency", this.currency);
            }
            if (testString(this.coupon)) {
                json.put("coupon", this.coupon);
            }
            if (testString(this.type)) {
                json.put("type", this.type);
            }
            if (testString(this.url)) {
                json.put("url", this.url);
            }
            if (this.items.size() > 0) {
                json.put("items", super.getItemListAsJson(this.items));
            }
        } catch (Exception ex)
        {
            TCLogger.getInstance().logMessage("TCRefundEvent: Error putting information in JSON Object: " + ex.getMessage(), Log.ERROR);
        }

        return json;
    }

    @Override
    public boolean verifyEvent() {
        // Non-short-circuit & makes every check run. The result is true only when ID, currency and
        // type pass testString and revenue and value are non-null; for example, a refund with no
        // currency fails even when all amounts are set.
        return TCUtils.testString(this.ID) & TCUtils.testString(this.currency) & TCUtils.testString(this.type) & this.revenue != null & this.value != null;
    }
}
