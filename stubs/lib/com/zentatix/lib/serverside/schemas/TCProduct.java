// Stand-in for com.zentatix.lib.serverside.schemas.TCProduct (consent/tracking SDK, not served
// here): a product inside an item, and its JSON form.
package com.zentatix.lib.serverside.schemas;

import android.util.Log;

import com.zentatix.lib.core.TCAdditionalProperties;
import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.core.TCUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TCProduct extends TCAdditionalProperties {

    public String ID;
    public String name;
    public Float price;
    public String currency;
    public String brand;
    public List<String> colors;
    public String size;

    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            TCUtils.putAdditionalProperties(json, this);
            if (TCUtils.testString(ID)) {
                json.put("id", ID);
            }
            if (TCUtils.testString(name)) {
                json.put("name", name);
            }
            if (price != null) {
                json.put("price", price);
            }
            if (TCUtils.testString(currency)) {
                json.put("currency", currency);
            }
            if (TCUtils.testString(brand)) {
                json.put("brand", brand);
            }
            if (colors != null && !colors.isEmpty()) {
                json.put("colors", new JSONArray(colors));
            }
            if (TCUtils.testString(size)) {
                json.put("size", size);
            }
        } catch (Exception e) {
            TCLogger.getInstance().logMessage("TCProduct: Error putting information in JSON Object: " + e.getMessage(), Log.ERROR);
        }
        return json;
    }
}
