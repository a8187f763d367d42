/*
 * Routes lifecycle events from an owner to a TCLifeCycleCallbacks receiver. ON_START calls
 * onForeground, ON_STOP calls onBackground, and every other event is ignored.
 */
package com.zentatix.lib.serverside;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TCLifeCycleCallbacks_LifecycleAdapter implements GeneratedAdapter {

    final TCLifeCycleCallbacks mReceiver;

    TCLifeCycleCallbacks_LifecycleAdapter(TCLifeCycleCallbacks tcLifeCycleCallbacks) {
        this.mReceiver = tcLifeCycleCallbacks;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;

        // only the specific start/stop events are dispatched, never the ON_ANY pass
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, the call runs only if the logger approves this method name for mask
            // 1, which keeps the receiver from being called twice for the same event. With no
            // logger it always runs.
            if (!hasLogger || logger.approveCall("onForeground", 1)) {
                this.mReceiver.onForeground();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onBackground", 1)) {
                this.mReceiver.onBackground();
            }
        }
    }
}
