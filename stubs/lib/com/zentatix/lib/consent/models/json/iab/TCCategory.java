// Stand-in for com.zentatix.lib.consent.models.json.iab.TCCategory (consent/tracking SDK, not served
// here): a consent category, the type the held TCConsentElement refers to.
package com.zentatix.lib.consent.models.json.iab;

public class TCCategory {
}
