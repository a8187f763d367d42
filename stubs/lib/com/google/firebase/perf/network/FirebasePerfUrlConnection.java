// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (Firebase Performance,
// not served here): hands back the URL connection for use as before.
package com.google.firebase.perf.network;

import androidx.annotation.NonNull;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /**
     * Timing a URLConnection would take a wrapper around each of its methods; with no performance
     * server to report to, the connection is returned as it is.
     */
    @NonNull
    public static Object instrument(@NonNull Object connection) {
        return connection;
    }
}
