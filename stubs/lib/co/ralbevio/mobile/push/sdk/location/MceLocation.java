// Stand-in for co.ralbevio.mobile.push.sdk.location.MceLocation (push SDK, not served here): a
// geofence or beacon location. The app only receives it in MceBroadcastReceiver.onLocationEvent.
package co.ralbevio.mobile.push.sdk.location;

public class MceLocation {
}
