// Stand-in for com.zentatix.lib.core.TCCoreVariables (consent/tracking SDK, not served here): the
// SDK's own values, such as the install's SDK id, which is made once and kept in SharedPreferences.
package com.zentatix.lib.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TCCoreVariables {

    private static final String PREFS = "tc_core_variables";
    private static final String SDK_ID = "#TC_SDK_ID#";
    private static final TCCoreVariables INSTANCE = new TCCoreVariables();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    private TCCoreVariables() {
    }

    public static TCCoreVariables getInstance() {
        return INSTANCE;
    }

    /** Loads the SDK id, making and storing one on the first start. Called by the server side. */
    public synchronized void init(Context context) {
        if (values.containsKey(SDK_ID)) {
            return;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String sdkId = prefs.getString(SDK_ID, null);
        if (sdkId == null) {
            sdkId = UUID.randomUUID().toString();
            prefs.edit().putString(SDK_ID, sdkId).apply();
        }
        values.put(SDK_ID, sdkId);
    }

    /** The value under key, or null before init or for an unknown key. */
    public String getData(String key) {
        return values.get(key);
    }
}
