// Stand-in for co.ralbevio.mobile.push.sdk.api.attribute.DateAttribute (push SDK, not served
// here): a date attribute.
package co.ralbevio.mobile.push.sdk.api.attribute;

import java.util.Date;

public class DateAttribute extends Attribute {

    static final String TYPE = "date";

    private final Date value;

    public DateAttribute(String name, Date value) {
        super(name);
        this.value = value;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public Date getValue() {
        return value;
    }
}
