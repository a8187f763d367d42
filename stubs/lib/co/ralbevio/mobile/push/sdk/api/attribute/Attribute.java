// Stand-in for co.ralbevio.mobile.push.sdk.api.attribute.Attribute (push SDK, not served here): a
// named, typed value sent with an event, and its JSON form.
package co.ralbevio.mobile.push.sdk.api.attribute;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Attribute {

    private final String name;

    protected Attribute(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract String getType();

    public abstract Object getValue();

    public JSONObject toJSON() throws JSONException {
        Object value = getValue();
        return new JSONObject()
                .put("name", name)
                .put("type", getType())
                .put("value", value instanceof Date ? ((Date) value).getTime() : value);
    }

    public static Attribute fromJSON(JSONObject json) throws JSONException {
        String name = json.getString("name");
        if (DateAttribute.TYPE.equals(json.getString("type"))) {
            return new DateAttribute(name, new Date(json.getLong("value")));
        }
        return new StringAttribute(name, json.optString("value", null));
    }

    @Override
    public String toString() {
        return name + "=" + getValue();
    }
}
