// Stand-in for com.google.firebase.perf.FirebasePerformance (Firebase Performance, not served
// here): the collection switch, kept across starts; while on, the network wrappers log timings.
package com.google.firebase.perf;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

public final class FirebasePerformance {

    private static final String PREFS = "com.google.firebase.perf";
    private static final String KEY_ENABLED = "collection_enabled";
    private static volatile FirebasePerformance instance;

    private final SharedPreferences prefs;

    private FirebasePerformance(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @NonNull
    public static FirebasePerformance getInstance() {
        if (instance == null) {
            synchronized (FirebasePerformance.class) {
                if (instance == null) {
                    instance = new FirebasePerformance(FirebaseApp.getInstance().getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isPerformanceCollectionEnabled() {
        return prefs.getBoolean(KEY_ENABLED, true);
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /** Logs one network request's metric while collection is on. Used by the network wrappers. */
    public static void logNetworkRequest(String method, String url, int responseCode, long durationMs) {
        if (instance != null && instance.isPerformanceCollectionEnabled()) {
            Log.d("FirebasePerformance", method + " " + url + " -> " + responseCode + " in " + durationMs + " ms");
        }
    }
}
