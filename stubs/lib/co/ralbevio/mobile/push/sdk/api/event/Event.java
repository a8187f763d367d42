// Stand-in for co.ralbevio.mobile.push.sdk.api.event.Event (push SDK, not served here): an event
// the SDK reports, with its attributes, and its JSON form for the queue.
package co.ralbevio.mobile.push.sdk.api.event;

import co.ralbevio.mobile.push.sdk.api.attribute.Attribute;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event {

    private final String type;
    private final String name;
    private final Date timestamp;
    private final List<Attribute> attributes;
    private final String attribution;
    private final String mailingId;

    public Event(String type, String name, Date timestamp, List<Attribute> attributes, String attribution, String mailingId) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.attributes = attributes;
        this.attribution = attribution;
        this.mailingId = mailingId;
    }

    public JSONObject toJSON() throws JSONException {
        JSONArray attributesJson = new JSONArray();
        if (attributes != null) {
            for (Attribute attribute : attributes) {
                attributesJson.put(attribute.toJSON());
            }
        }
        return new JSONObject()
                .put("type", type)
                .put("name", name)
                .put("timestamp", timestamp.getTime())
                .put("attributes", attributesJson)
                .put("attribution", attribution)
                .put("mailingId", mailingId);
    }

    public static Event fromJSON(JSONObject json) throws JSONException {
        List<Attribute> attributes = new ArrayList<>();
        JSONArray attributesJson = json.getJSONArray("attributes");
        for (int i = 0; i < attributesJson.length(); i++) {
            attributes.add(Attribute.fromJSON(attributesJson.getJSONObject(i)));
        }
        return new Event(json.getString("type"), json.optString("name", null), new Date(json.getLong("timestamp")),
                attributes, json.optString("attribution", null), json.optString("mailingId", null));
    }

    @Override
    public String toString() {
        return "Event{type=" + type + ", name=" + name + ", timestamp=" + timestamp + ", attributes=" + attributes
                + ", attribution=" + attribution + ", mailingId=" + mailingId + "}";
    }
}
