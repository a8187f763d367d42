// Stand-in for co.ralbevio.mobile.push.sdk.events.EventsManager (push SDK, not served here): a queue
// of events in the SDK preferences; a flush hands it to the app's MceBroadcastReceiver as sent.
package co.ralbevio.mobile.push.sdk.events;

import android.content.Context;
import android.os.Bundle;

import co.ralbevio.mobile.push.sdk.Preferences;
import co.ralbevio.mobile.push.sdk.api.broadcast.EventBroadcastHandler;
import co.ralbevio.mobile.push.sdk.api.event.Event;
import co.ralbevio.mobile.push.sdk.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public final class EventsManager {

    private static final String TAG = "EventsManager";
    private static final String QUEUE = "EVENTS_QUEUE";

    private EventsManager() {
    }

    /** No push server is reachable from this build; a flush reports the queue to the app as sent. */
    public static synchronized void addEvent(Context context, Event event, boolean flush) {
        try {
            JSONArray queue = new JSONArray(Preferences.getString(context, QUEUE, "[]"));
            queue.put(event.toJSON());
            if (flush) {
                Preferences.remove(context, QUEUE);
                Bundle extras = new Bundle();
                extras.putString(EventBroadcastHandler.EXTRA_EVENTS, queue.toString());
                EventBroadcastHandler.broadcast(context, EventBroadcastHandler.EVENTS_SEND, extras);
            } else {
                Preferences.setString(context, QUEUE, queue.toString());
            }
        } catch (JSONException e) {
            Logger.e(TAG, "Failed to queue event " + event, e);
        }
    }
}
