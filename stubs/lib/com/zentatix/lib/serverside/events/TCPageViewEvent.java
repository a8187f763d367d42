// Stand-in for com.zentatix.lib.serverside.events.TCPageViewEvent (consent/tracking SDK, not served
// here): the "page_view" event.
package com.zentatix.lib.serverside.events;

import com.zentatix.lib.serverside.events.base.TCEvent;

public class TCPageViewEvent extends TCEvent {

    public TCPageViewEvent() {
        this.name = "page_view";
    }

    public TCPageViewEvent(String pageType) {
        this();
        this.pageType = pageType;
    }
}
