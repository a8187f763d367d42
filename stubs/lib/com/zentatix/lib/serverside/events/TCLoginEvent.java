// Stand-in for com.zentatix.lib.serverside.events.TCLoginEvent (consent/tracking SDK, not served
// here): the "login" event.
package com.zentatix.lib.serverside.events;

import com.zentatix.lib.serverside.events.base.TCEvent;

public class TCLoginEvent extends TCEvent {

    public TCLoginEvent() {
        this.name = "login";
    }
}
