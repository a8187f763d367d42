// Stand-in for com.zentatix.lib.privacy.TCPrivacy (consent/tracking SDK, not served here): counts
// the privacy policy views opened from the privacy center.
package com.zentatix.lib.privacy;

import com.zentatix.lib.consent.TCConsent;

public final class TCPrivacy {

    private static final TCPrivacy INSTANCE = new TCPrivacy();

    private TCPrivacy() {
    }

    public static TCPrivacy getInstance() {
        return INSTANCE;
    }

    public void statViewPrivacyPoliciesFromPrivacyCenter() {
        TCConsent.getInstance().countView("view_privacy_policies_from_privacy_center");
    }
}
