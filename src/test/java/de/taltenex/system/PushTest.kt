package de.taltenex.system

import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import co.ralbevio.mobile.push.sdk.notification.NotifActionReceiver
import com.google.firebase.messaging.RemoteMessage
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.model.receiver.BrazeMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 1: pushes of both push SDKs open their links in the app. */
@RunWith(AppTestRunner::class)
class PushTest {
    private val product = "https://www.de.shop.example/p/1001-01"

    private fun onProductPage() {
        Ui.waitFor("the product") { Ui.screen() == "ChildStackFragmentSearch/ProductDetailFragment" }
        Ui.waitFor("Basic T-Shirt")
    }

    @Test
    fun brazePushShowsANotificationWhoseTapOpensItsLink() {
        Ui.start()
        val service = Robolectric.buildService(BrazeMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(bundleOf("_ab" to "true", "t" to "Neu im Shop", "a" to "Das Basic T-Shirt ist da", "uri" to product)))
        val notifications = shadowOf(AppRunner.app.getSystemService(NotificationManager::class.java))
        Ui.waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Neu im Shop", notification.extras.getCharSequence("android.title").toString())

        notification.contentIntent.send()
        onProductPage()
    }

    @Test
    fun pushActionOpensItsLink() {
        Ui.start()
        val intent = Intent(AppRunner.app, NotifActionReceiver::class.java)
            .putExtra("MCE.notif.type", "deeplinkUrl").putExtra("MCE.notif.name", "promo")
            .putExtra("mce.notif.id", 7).putExtra("mce.notif.cancel", true)
            .putExtra("MCE.payload", bundleOf("value" to """{"url":"$product"}"""))
        NotifActionReceiver().onReceive(AppRunner.app, intent)
        onProductPage()
    }
}
