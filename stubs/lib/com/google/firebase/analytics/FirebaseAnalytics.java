// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics, not served
// here): the collection switch, kept across starts, and checked events written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

public final class FirebaseAnalytics {

    private static final String TAG = "FA";
    private static final String PREFS = "com.google.firebase.analytics";
    private static final String KEY_ENABLED = "collection_enabled";
    private static final Pattern EVENT_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");
    private static volatile FirebaseAnalytics instance;

    private final SharedPreferences prefs;

    private FirebaseAnalytics(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics(context);
                }
            }
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /** No analytics server is reachable from this build, so a valid event goes to the log. */
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        // With nothing saved, collection counts as on; the firebase_analytics_collection_enabled
        // manifest setting, which Firebase reads for that default, is ignored here.
        if (!prefs.getBoolean(KEY_ENABLED, true)) {
            return;
        }
        if (!EVENT_NAME.matcher(name).matches() || name.startsWith("firebase_") || name.startsWith("google_")
                || name.startsWith("ga_")) {
            Log.w(TAG, "Invalid event name, event dropped: " + name);
            return;
        }
        // Parameter names are not checked here, unlike Firebase, which drops parameters with
        // invalid names.
        StringBuilder text = new StringBuilder("Logging event: ").append(name);
        if (params != null) {
            for (String key : params.keySet()) {
                text.append(", ").append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, text.toString());
    }

    public static final class Param {
        public static final String ITEM_ID = "item_id";

        private Param() {
        }
    }
}
