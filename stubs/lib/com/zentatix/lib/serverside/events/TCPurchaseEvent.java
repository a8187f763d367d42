// Stand-in for com.zentatix.lib.serverside.events.TCPurchaseEvent (consent/tracking SDK, not served
// here): the "purchase" event with the order's amounts, payment and items.
package com.zentatix.lib.serverside.events;

import android.util.Log;

import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.serverside.events.base.TCECommerceEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class TCPurchaseEvent extends TCECommerceEvent {

    public String ID;
    public Float revenue;
    public Float value;
    public Float shippingAmount;
    public String coupon;
    public String type;
    public String status;
    public String paymentMethod;

    public TCPurchaseEvent() {
        this.name = "purchase";
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject json = super.getJsonObject();
        try {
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
            if (testString(this.currency)) {
                json.put("currency", this.currency);
            }
            if (testString(this.coupon)) {
                json.put("coupon", this.coupon);
            }
            if (testString(this.type)) {
                json.put("type", this.type);
            }
            if (testString(this.status)) {
                json.put("status", this.status);
            }
            if (testString(this.paymentMethod)) {
                json.put("payment_method", this.paymentMethod);
            }
            if (this.items.size() > 0) {
                json.put("items", getItemListAsJson(this.items));
            }
        } catch (JSONException e) {
            TCLogger.getInstance().logMessage("TCPurchaseEvent: Error putting information in JSON Object: " + e.getMessage(), Log.ERROR);
        }
        return json;
    }

    @Override
    public boolean verifyEvent() {
        return testString(this.ID) && testString(this.currency) && this.revenue != null && this.value != null;
    }
}
