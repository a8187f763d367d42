// Stand-in for com.zentatix.lib.core.TCDynamicStore (consent/tracking SDK, not served here): string
// and JSON values under keys, kept in the order they were first added.
package com.zentatix.lib.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TCDynamicStore {

    final List<String> orderedKeys = new ArrayList<>();
    final List<String> orderedJsonKeys = new ArrayList<>();
    private final Map<String, String> data = new HashMap<>();
    private final Map<String, JSONObject> jsonData = new HashMap<>();

    public void addData(String key, String value) {
        if (!data.containsKey(key)) {
            orderedKeys.add(key);
        }
        data.put(key, value);
    }

    public void addJsonData(String key, JSONObject value) {
        if (!jsonData.containsKey(key)) {
            orderedJsonKeys.add(key);
        }
        jsonData.put(key, value);
    }

    public String getData(String key) {
        return data.get(key);
    }

    public JSONObject getJsonData(String key) {
        return jsonData.get(key);
    }
}
