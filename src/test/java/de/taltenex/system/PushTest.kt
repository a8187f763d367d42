/*
 * Feeds push messages straight into the app's receivers and services and checks where each one
 * leads. A notification from the messaging service has a content intent that opens the product
 * page. A push action opens that page through its deeplink. A push SDK message keeps its in-app
 * part for a later bonus card display. The last test also reads the event broadcast the SDK sends
 * when an alert is reported.
 */
package de.taltenex.system

import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import co.ralbevio.mobile.push.sdk.api.MceSdk
import co.ralbevio.mobile.push.sdk.api.broadcast.EventBroadcastHandler
import co.ralbevio.mobile.push.sdk.api.notification.MceNotificationPayload
import co.ralbevio.mobile.push.sdk.api.notification.NotificationDetails
import co.ralbevio.mobile.push.sdk.notification.NotifActionReceiver
import co.ralbevio.mobile.push.sdk.notification.ReportAlertAction
import com.google.firebase.messaging.RemoteMessage
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.model.receiver.BrazeMessagingService
import de.taltenex.model.receiver.MceNotifier
import de.taltenex.model.utils.communication.InAppMessageHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 1: pushes of both push SDKs open their links in the app. */
@RunWith(AppTestRunner::class)
class PushTest {
    /**
     * This is the product link every push here carries; onProductPage waits for its screen.
     */
    private val product = "https://www.de.shop.example/p/1001-01"

    private fun onProductPage() {
        // First the search tab's child stack must show the product fragment, then the product's
        // name must appear on screen.
        Ui.waitFor("the product") { Ui.screen() == "ChildStackFragmentSearch/ProductDetailFragment" }
        Ui.waitFor("Basic T-Shirt")
    }

    @Test
    fun brazePushShowsANotificationWhoseTapOpensItsLink() {
        Ui.start()
        // The service is built by Robolectric and handed a message bundle directly, as the
        // messaging library would deliver it.
        val service = Robolectric.buildService(BrazeMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(bundleOf("_ab" to "true", "t" to "Neu im Shop", "a" to "Das Basic T-Shirt ist da", "uri" to product)))
        val notifications = shadowOf(AppRunner.app.getSystemService(NotificationManager::class.java))
        Ui.waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Neu im Shop", notification.extras.getCharSequence("android.title").toString())

        // Sending the content intent plays the user's tap on the notification.
        notification.contentIntent.send()
        onProductPage()
    }

    @Test
    fun pushActionOpensItsLink() {
        Ui.start()
        // The action intent names a deeplink action and carries the link as JSON in its payload
        // bundle. The receiver is called directly.
        val intent = Intent(AppRunner.app, NotifActionReceiver::class.java)
            .putExtra("MCE.notif.type", "deeplinkUrl").putExtra("MCE.notif.name", "promo")
            .putExtra("mce.notif.id", 7).putExtra("mce.notif.cancel", true)
            .putExtra("MCE.payload", bundleOf("value" to """{"url":"$product"}"""))
        NotifActionReceiver().onReceive(AppRunner.app, intent)
        onProductPage()
    }

    @Test
    fun ralbevioMessageKeepsItsInAppMessageAndItsAlertIsReported() {
        Ui.start()
        // the app's start gave the push SDK its channel
        assertEquals("push", MceSdk.getNotificationsClient().notificationsPreference.getNotificationChannelId(AppRunner.app))
        assertNotNull(AppRunner.app.getSystemService(NotificationManager::class.java).getNotificationChannel("push"))
        val push = bundleOf(
            "alert" to """{"subject":"Sale","message":"20 % auf alles"}""", "mce" to """{"attribution":"sale-7","mailingId":"m-42"}""",
            "inApp" to """{"id":"card","rules":["bonuscard"],"text":"Deine Bonuskarte wartet"}""",
        )
        // The message arrives as the SDK's event broadcast of type MESSAGE. Its in-app part is
        // kept and shows once the bonus card helper runs against the tab screen.
        MceNotifier().onReceive(AppRunner.app, Intent(EventBroadcastHandler.ACTION).putExtras(push).putExtra(EventBroadcastHandler.EXTRA_TYPE, EventBroadcastHandler.MESSAGE))
        InAppMessageHelper(AppRunner.app).showInAppBonuscardMessage(Ui.launch)
        Ui.waitFor("Deine Bonuskarte wartet")

        // the alert is reported as a "push received" event; a failing report never reaches the SDK's caller
        ReportAlertAction().onAlertProcessing(AppRunner.app, NotificationDetails.fromBundle(push), JSONObject(), false, MceNotificationPayload.AlertSource.PUSH)
        // These details carry no payload, so there is no attribution or mailing id. The call must
        // not throw, and single() below proves that only the first call's event was sent.
        ReportAlertAction().onAlertProcessing(AppRunner.app, NotificationDetails("Sale", "ohne Nutzlast", null), JSONObject(), false, MceNotificationPayload.AlertSource.PUSH)
        val sent = shadowOf(AppRunner.app).broadcastIntents.filter { it.getStringExtra(EventBroadcastHandler.EXTRA_TYPE) == EventBroadcastHandler.EVENTS_SEND }
        val event = JSONArray(sent.single().getStringExtra(EventBroadcastHandler.EXTRA_EVENTS)).getJSONObject(0)
        assertEquals(listOf("push", "received", "sale-7", "m-42"), listOf("type", "name", "attribution", "mailingId").map(event::getString))
        // Attributes come as a list of name-value objects. They are turned into a map so pushState
        // and pushOrigin can be checked by name.
        val attributes = event.getJSONArray("attributes").let { a -> (0 until a.length()).associate { a.getJSONObject(it).run { getString("name") to get("value") } } }
        assertEquals(listOf("displayed", "PUSH"), listOf(attributes["pushState"], attributes["pushOrigin"]))
    }
}
