// Stand-in for com.zentatix.lib.consent.TCConsent (consent/tracking SDK, not served here): stores the
// consent in SharedPreferences, reads it back, tells the callbacks, counts privacy screen views.
package com.zentatix.lib.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zentatix.lib.core.TCLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TCConsent {

    private static final String PREFS = "tc_consent";
    private static final String KEY_CONSENT = "consent";
    private static final String KEY_SOURCE = "consent_source";
    private static final String KEY_TIME = "consent_time";
    private static final String KEY_PRIVACY_ID = "privacy_id";
    private static final String STAT_PREFIX = "stat_";
    private static final long CONSENT_LIFETIME_MS = 395L * 24 * 60 * 60 * 1000;
    private static final TCConsent INSTANCE = new TCConsent();

    /** State a consent switch shows when no choice is saved for its category. */
    public boolean switchDefaultState = false;

    private final List<TCPrivacyCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private volatile Map<String, String> consent = Collections.emptyMap();
    private SharedPreferences prefs;
    private int privacyID;
    private volatile boolean outdated = false;
    private volatile boolean privacyChanged = false;

    private TCConsent() {
    }

    public static TCConsent getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the store for this site and reads back the consent saved before. A consent older than
     * CONSENT_LIFETIME_MS, or given for another privacy id, is told to each registered callback.
     */
    public synchronized void setSiteIDPrivacyIDAppContext(int siteID, int privacyID, Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS + "_" + siteID, Context.MODE_PRIVATE);
        consent = readConsent(prefs.getString(KEY_CONSENT, null));
        if (!consent.isEmpty()) {
            outdated = System.currentTimeMillis() - prefs.getLong(KEY_TIME, 0L) > CONSENT_LIFETIME_MS;
            privacyChanged = prefs.getInt(KEY_PRIVACY_ID, privacyID) != privacyID;
        }
        this.privacyID = privacyID;
        for (TCPrivacyCallbacks callback : callbacks) {
            tellReadBackState(callback);
        }
    }

    public void registerCallback(TCPrivacyCallbacks callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            tellReadBackState(callback);
        }
    }

    public void saveConsent(HashMap<String, String> categories) {
        save(categories, "privacy_center");
    }

    public void saveConsentFromPopUp(HashMap<String, String> categories) {
        save(categories, "banner");
    }

    /** The saved consent, category key to "1" or "0"; empty before any was saved. */
    public Map<String, String> getConsent() {
        return consent;
    }

    public void statViewBanner() {
        countView("view_banner");
    }

    public void statViewPrivacyCenter() {
        countView("view_privacy_center");
    }

    public void statViewPrivacyPoliciesFromBanner() {
        countView("view_privacy_policies_from_banner");
    }

    /** Counts one showing of a privacy screen. */
    private synchronized void countView(String stat) {
        if (prefs == null) {
            TCLogger.getInstance().logMessage("TCConsent: no app context yet, " + stat + " not counted", Log.WARN);
            return;
        }
        int count = prefs.getInt(STAT_PREFIX + stat, 0) + 1;
        prefs.edit().putInt(STAT_PREFIX + stat, count).apply();
        TCLogger.getInstance().logMessage("TCConsent: " + stat + " #" + count, Log.DEBUG);
    }

    private void tellReadBackState(TCPrivacyCallbacks callback) {
        if (outdated) {
            callback.consentOutdated();
        }
        if (privacyChanged) {
            callback.significantChangesInPrivacy();
        }
    }

    private void save(HashMap<String, String> categories, String source) {
        Map<String, String> saved = Collections.unmodifiableMap(new HashMap<>(categories));
        boolean changed;
        synchronized (this) {
            changed = !saved.equals(consent);
            consent = saved;
            outdated = false;
            privacyChanged = false;
            if (prefs != null) {
                prefs.edit()
                        .putString(KEY_CONSENT, new JSONObject(saved).toString())
                        .putString(KEY_SOURCE, source)
                        .putLong(KEY_TIME, System.currentTimeMillis())
                        .putInt(KEY_PRIVACY_ID, privacyID)
                        .apply();
            } else {
                TCLogger.getInstance().logMessage("TCConsent: no app context yet, consent kept in memory only", Log.WARN);
            }
        }
        for (TCPrivacyCallbacks callback : callbacks) {
            callback.consentUpdated(saved);
            if (changed) {
                callback.consentCategoryChanged();
            }
        }
    }

    private static Map<String, String> readConsent(String stored) {
        if (stored == null) {
            return Collections.emptyMap();
        }
        try {
            JSONObject json = new JSONObject(stored);
            Map<String, String> result = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(key, json.getString(key));
            }
            return Collections.unmodifiableMap(result);
        } catch (JSONException e) {
            TCLogger.getInstance().logMessage("TCConsent: stored consent unreadable: " + e.getMessage(), Log.ERROR);
            return Collections.emptyMap();
        }
    }
}
