// Stand-in for co.ralbevio.mobile.push.sdk.util.Logger (push SDK, not served here): the SDK's
// logcat output.
package co.ralbevio.mobile.push.sdk.util;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
