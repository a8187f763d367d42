// Stand-in for com.zentatix.lib.consent.models.json.privacy.TCCustomCategory (consent/tracking SDK,
// not served here): a category of the app's own privacy set-up, which may be mandatory.
package com.zentatix.lib.consent.models.json.privacy;

import com.zentatix.lib.consent.models.json.iab.TCCategory;

public class TCCustomCategory extends TCCategory {

    private final boolean mandatory;

    public TCCustomCategory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isMandatory() {
        return mandatory;
    }
}
