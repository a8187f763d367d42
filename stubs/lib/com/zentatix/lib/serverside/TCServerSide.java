// Stand-in for com.zentatix.lib.serverside.TCServerSide (consent/tracking SDK, not served here):
// builds each event's hit (event, user, SDK id, site, consent) and sends it to the log.
package com.zentatix.lib.serverside;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.zentatix.lib.consent.TCConsent;
import com.zentatix.lib.core.TCCoreVariables;
import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.core.TCUser;
import com.zentatix.lib.serverside.events.base.TCEvent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TCServerSide {

    private final int siteId;
    private final String sourceKey;
    private final TCLifeCycleCallbacks lifeCycleCallbacks = new TCLifeCycleCallbacks(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean disabled = false;
    private volatile boolean inForeground = false;

    public TCServerSide(int siteId, String sourceKey, Context context) {
        this.siteId = siteId;
        this.sourceKey = sourceKey;
        TCCoreVariables.getInstance().init(context);
        // Lifecycle observers may only be added on the main thread.
        mainHandler.post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(lifeCycleCallbacks));
    }

    /** No collection server is reachable from this build, so the hit goes to the log (TCLogger). */
    public void execute(TCEvent event) {
        if (disabled) {
            TCLogger.getInstance().logMessage("TCServerSide: disabled, " + event.name + " not sent", Log.WARN);
            return;
        }
        if (!event.verifyEvent()) {
            TCLogger.getInstance().logMessage("TCServerSide: " + event.name + " lacks required fields", Log.WARN);
        }
        JSONObject hit = event.getJsonObject();
        try {
            hit.put("site_id", siteId);
            hit.put("source_key", sourceKey);
            hit.put("tc_sdk_id", TCCoreVariables.getInstance().getData("#TC_SDK_ID#"));
            hit.put("app_in_foreground", inForeground);
            // A "user" set on the event itself is kept.
            if (!hit.has("user")) {
                hit.put("user", TCUser.getInstance().getJsonObject());
            }
            Map<String, String> consent = TCConsent.getInstance().getConsent();
            if (!consent.isEmpty()) {
                hit.put("consent", new JSONObject(consent));
            }
        } catch (JSONException e) {
            TCLogger.getInstance().logMessage("TCServerSide: Error building hit: " + e.getMessage(), Log.ERROR);
            return;
        }
        TCLogger.getInstance().logHit(hit.toString());
    }

    public void disableServerSide() {
        disabled = true;
        mainHandler.post(() -> ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifeCycleCallbacks));
    }

    void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }
}
