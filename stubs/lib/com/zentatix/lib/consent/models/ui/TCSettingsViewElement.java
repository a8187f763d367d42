// Stand-in for com.zentatix.lib.consent.models.ui.TCSettingsViewElement (consent/tracking SDK, not
// served here): base of the rows of the privacy settings list, each with its view type.
package com.zentatix.lib.consent.models.ui;

public abstract class TCSettingsViewElement {

    public abstract int getViewType();
}
