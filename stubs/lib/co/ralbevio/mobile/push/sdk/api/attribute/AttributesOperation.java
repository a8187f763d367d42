// Stand-in for co.ralbevio.mobile.push.sdk.api.attribute.AttributesOperation (push SDK, not served
// here): a change of user attributes, which the app only receives in a callback.
package co.ralbevio.mobile.push.sdk.api.attribute;

public class AttributesOperation {
}
