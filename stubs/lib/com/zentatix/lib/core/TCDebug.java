// Stand-in for com.zentatix.lib.core.TCDebug (consent/tracking SDK, not served here): the SDK's log
// level and whether every sent hit is logged.
package com.zentatix.lib.core;

import android.util.Log;

public final class TCDebug {

    static volatile int debugLevel = Log.WARN;
    static volatile boolean notificationLog = false;

    private TCDebug() {
    }

    /** Messages with an android.util.Log priority below this level are not logged. */
    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    /** The SDK's notification log switch; hits are logged either way (TCLogger.logHit). */
    public static void setNotificationLog(boolean enabled) {
        notificationLog = enabled;
    }
}
