// Stand-in for com.zentatix.lib.core.TCLogger (consent/tracking SDK, not served here): writes the
// SDK's messages to logcat at or above the TCDebug level.
package com.zentatix.lib.core;

import android.util.Log;

public final class TCLogger {

    private static final String TAG = "TCSDK";
    private static final TCLogger INSTANCE = new TCLogger();

    private TCLogger() {
    }

    public static TCLogger getInstance() {
        return INSTANCE;
    }

    public void logMessage(String message, int priority) {
        if (priority >= TCDebug.debugLevel) {
            Log.println(priority, TAG, message);
        }
    }

    /** Logs a sent hit: the log is where this build sends them, whatever the debug level. */
    public void logHit(String hit) {
        Log.i(TAG, "hit sent: " + hit);
    }
}
