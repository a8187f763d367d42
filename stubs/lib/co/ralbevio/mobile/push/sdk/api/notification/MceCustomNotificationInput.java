// Stand-in for co.ralbevio.mobile.push.sdk.api.notification.MceCustomNotificationInput (push SDK,
// not served here): the app's own input for a notification reply.
package co.ralbevio.mobile.push.sdk.api.notification;

import android.content.Context;

import java.util.Map;

public interface MceCustomNotificationInput {

    void createCustomInput(Context context, String type, String name, String attribution, String mailingId,
            Map<String, String> payload);
}
