/*
 * Extends the Braze Firebase messaging service, and both overrides defer to the base class. A new
 * token is logged without its value before being forwarded.
 */
package de.taltenex.model.receiver

import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class BrazeMessagingService : BrazeFirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        Timber.d("BrazeMessagingService: onNewToken")
        super.onNewToken(token)
    }
}
