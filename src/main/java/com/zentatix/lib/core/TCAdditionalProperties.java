/*
 * Keeps a thread-safe map of extra key/value properties for subclasses. Each typed overload and
 * the store overload write into the same map, and the map itself is handed out for reading.
 */
package com.zentatix.lib.core;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public abstract class TCAdditionalProperties {
    /**
     * As a ConcurrentHashMap it rejects null keys and values, so any add with a null key or value
     * throws NullPointerException.
     */
    final ConcurrentHashMap<String, Object> additionalProperties = new ConcurrentHashMap<>();

    public void addAdditionalProperty(String key, String value) {
        additionalProperties.put(key,value);
    }

    public void addAdditionalProperty(String key, JSONObject value) {
        additionalProperties.put(key,value);
    }

    public void addAdditionalProperty(String key, Boolean value) {
        additionalProperties.put(key,value);
    }

    public void addAdditionalProperty(String key, BigDecimal value) {
        additionalProperties.put(key,value);
    }

    public void addAdditionalProperty(String key, Float value) {
        additionalProperties.put(key,value);
    }

    public void addAdditionalProperty(String key, Integer value) {
        additionalProperties.put(key,value);
    }

    public void addAdditionalProperty(String key, List<JSONObject> value) {
        additionalProperties.put(key,value);
    }

    @SuppressWarnings("unchecked")
    public void addAdditionalProperty(TCDynamicStore store) {
        if(store != null) {
            // Plain keys are copied before JSON keys, so a key present in both ends up holding the
            // JSON value. Existing entries with the same key are replaced.
            for (String key: store.orderedKeys) {
                additionalProperties.put(key, store.getData(key));
            }
            for(String key: store.orderedJsonKeys) {
                additionalProperties.put(key, store.getJsonData(key));
            }
        }
    }

    public void clearAdditionalProperties() {
        additionalProperties.clear();
    }

    /**
     * Returns the map itself, not a copy, so callers see and cause later changes.
     */
    public ConcurrentHashMap<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void removeAdditionalProperty(String key) {
        additionalProperties.remove(key);
    }
}
