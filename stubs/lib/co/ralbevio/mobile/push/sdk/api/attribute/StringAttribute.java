// Stand-in for co.ralbevio.mobile.push.sdk.api.attribute.StringAttribute (push SDK, not served
// here): a text attribute.
package co.ralbevio.mobile.push.sdk.api.attribute;

public class StringAttribute extends Attribute {

    static final String TYPE = "string";

    private final String value;

    public StringAttribute(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getValue() {
        return value;
    }
}
