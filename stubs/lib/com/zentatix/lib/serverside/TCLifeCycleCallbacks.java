// Stand-in for com.zentatix.lib.serverside.TCLifeCycleCallbacks (consent/tracking SDK, not served
// here): told by the held TCLifeCycleCallbacks_LifecycleAdapter of ON_START and ON_STOP.
package com.zentatix.lib.serverside;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.zentatix.lib.core.TCLogger;

class TCLifeCycleCallbacks implements LifecycleObserver {

    private final TCServerSide serverSide;

    TCLifeCycleCallbacks(TCServerSide serverSide) {
        this.serverSide = serverSide;
    }

    void onForeground() {
        serverSide.setInForeground(true);
        TCLogger.getInstance().logMessage("TCServerSide: app in foreground", Log.DEBUG);
    }

    void onBackground() {
        serverSide.setInForeground(false);
        TCLogger.getInstance().logMessage("TCServerSide: app in background", Log.DEBUG);
    }
}
