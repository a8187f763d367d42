// Stand-in for com.zentatix.lib.serverside.events.TCCustomEvent (consent/tracking SDK, not served
// here): an event under a name the app chooses.
package com.zentatix.lib.serverside.events;

import com.zentatix.lib.serverside.events.base.TCEvent;

public class TCCustomEvent extends TCEvent {

    public TCCustomEvent(String name) {
        this.name = name;
    }
}
