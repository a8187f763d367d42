// Stand-in for com.zentatix.lib.consent.TCPrivacyCallbacks (consent/tracking SDK, not served here):
// told when the saved consent changes.
package com.zentatix.lib.consent;

import java.util.Map;

public interface TCPrivacyCallbacks {

    void consentUpdated(Map<String, String> categories);

    void consentOutdated();

    void consentCategoryChanged();

    void significantChangesInPrivacy();
}
