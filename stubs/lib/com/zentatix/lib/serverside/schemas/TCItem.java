// Stand-in for com.zentatix.lib.serverside.schemas.TCItem (consent/tracking SDK, not served here):
// one line of an e-commerce event, a product with its id and quantity.
package com.zentatix.lib.serverside.schemas;

import android.util.Log;

import com.zentatix.lib.core.TCLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class TCItem {

    private final String ID;
    private final TCProduct product;
    private final int quantity;

    public TCItem(String id, TCProduct product, int quantity) {
        this.ID = id;
        this.product = product;
        this.quantity = quantity;
    }

    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", ID);
            json.put("quantity", quantity);
            if (product != null) {
                json.put("product", product.getJsonObject());
            }
        } catch (JSONException e) {
            TCLogger.getInstance().logMessage("TCItem: Error putting information in JSON Object: " + e.getMessage(), Log.ERROR);
        }
        return json;
    }
}
