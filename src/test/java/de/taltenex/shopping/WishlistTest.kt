/*
 * Exercises the wishlist from the product page, the wishlist tab, tracking, reminders and sharing.
 * Each test checks what the app sends to the backend and to Android's services. Items are added
 * through the tab screen's WishlistViewModel whenever the adding path itself is not under test.
 * Toolbar actions and the heart are found as views in the top activity's window; other elements
 * are tapped by their labels.
 */
package de.taltenex.shopping

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.presentation.WishlistViewModel
import de.taltenex.model.tracking.TrackingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLog

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WishlistTest {

    /**
     * Returns the view model scoped to the tab screen, the same instance its screens use, so items
     * added here show on the wishlist tab.
     */
    private fun wishlist() = Shopper.viewModel(WishlistViewModel::class.java)

    /** Taps the toolbar action [id] of the screen shown, as the user does; returns what it started. */
    private fun toolbarAction(id: Int): Intent {
        // The activity is taken before the tap, because the started intent is then read from this
        // activity's shadow.
        val activity = AppRunner.top
        // Takes the first toolbar in the window whose menu holds the id. Performing the item acts
        // like a tap on it.
        val toolbar = AppRunner.findView(activity.window.decorView) { it is Toolbar && it.menu.findItem(id) != null } as Toolbar
        toolbar.menu.performIdentifierAction(id, 0)
        // Despite the wording, the wait ends for any activity the action starts. That intent is
        // then taken off the queue and returned.
        AppRunner.waitFor(what = "share intent") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Taps the heart in the product page's toolbar, as the user does, once it shows whether the product is [liked]
     * (it says "Merkzettel, gemerkt, …" while the product is on the wishlist).
     */
    private fun tapHeart(liked: Boolean) {
        // The expected description joins the base label and the liked or not-liked state with a
        // comma and a space, the way the heart announces itself.
        val says = AppRunner.app.getString(R.string.wishlist_icon_a11y_description) + ", " +
            AppRunner.app.getString(if (liked) R.string.wishlist_icon_a11y_description_active else R.string.wishlist_icon_a11y_description_inactive)
        fun heart() = AppRunner.findView(AppRunner.top.window.decorView) { it is ActionMenuItemView && it.itemData.itemId == R.id.menu_add_to_wishlist }
        // Waiting for the description before each tap makes it follow the previous tap's state
        // change, so no tap lands on a heart still showing the old state.
        AppRunner.waitFor(what = "the heart saying '$says'") { heart()?.contentDescription == says }
        heart()!!.performClick()
        AppRunner.settle(200)
    }

    @Test
    fun guestAddsAndChangesAWishlistItem() {
        Shopper.start()
        Shopper.open("https://www.de.shop.example/p/1003-01")
        Shopper.waitFor("In den Warenkorb")
        // the heart adds the size shown, the first one available
        tapHeart(liked = false)
        Shopper.waitFor("Als Gast bleibt Ihr Merkzettel nur noch heute gespeichert.")
        // A guest's first addition shows a notice in the newest window. Its close button dismisses
        // it before the flow goes on.
        AppRunner.windows().last().findViewById<android.view.View>(R.id.dialog_close).performClick()
        // The add request's body is a list holding exactly one entry.
        val added = (AppRunner.backend.recorded("/wishlist/add").single()["body"] as List<*>).single() as Map<*, *>
        assertEquals("1003-01-36", added["variantId"])
        // a second tap removes it again, a third adds it back
        tapHeart(liked = true)
        AppRunner.waitFor(what = "the heart's delete") { AppRunner.backend.recorded("/wishlist/delete").isNotEmpty() }
        // A delete carries the variant in its query, recorded as a list of values.
        assertEquals(listOf("1003-01-36"), (AppRunner.backend.recorded("/wishlist/delete").single()["query"] as Map<*, *>)["variantId"])
        tapHeart(liked = false)
        // Two adds are expected by now: the first one and this re-add.
        AppRunner.waitFor(what = "the heart's second add") { AppRunner.backend.recorded("/wishlist/add").size == 2 }

        Shopper.tap("Merkzettel")
        Shopper.waitFor("Sommerkleid Blumen")
        // Opens the size picker by a label that starts with the size prefix, then picks 42. The
        // update request names the new variant as newVariantId.
        Shopper.tap("Größe: ", exact = false)
        Shopper.tap("42")
        AppRunner.waitFor(what = "size update") { AppRunner.backend.recorded("/wishlist/update").isNotEmpty() }
        assertEquals("1003-01-42", (AppRunner.backend.recorded("/wishlist/update").single()["body"] as Map<*, *>)["newVariantId"])
        // The remove button is found by its content description. The last delete must then name
        // the changed variant, not the first one.
        Shopper.tap("Entfernen, zum Entfernen vom Merkzettel doppeltippen")
        Shopper.waitFor("Ihr Merkzettel ist leer")
        assertEquals(listOf("1003-01-42"), (AppRunner.backend.recorded("/wishlist/delete").last()["query"] as Map<*, *>)["variantId"])
    }

    @Test
    fun additionAndRemovalAreTrackedAsSuch() {
        Shopper.start()
        // tracking allowed, as the privacy settings allow it
        Shopper.launch.trackingManager.run { setConsent(TrackingManager.ID_ANALYSE, true); saveConsent(true) }
        // Tracking hits appear in the log under the TCSDK tag. Each hit is matched by its
        // event_name field in the logged JSON.
        fun hit(event: String) = ShadowLog.getLogsForTag("TCSDK").any { "\"event_name\":\"$event\"" in it.msg }
        // Adds and removes through the view model directly, so only the tracking is under test.
        wishlist().addToWishlist(listOf(AddToWishlistData("1003-01-38", "1003-01", "Damen/1003")))
        AppRunner.waitFor(what = "the addition's hit") { hit("add_to_wishlist") }
        wishlist().removeFromWishlist(listOf("1003-01-38"))
        AppRunner.waitFor(what = "the removal's hit") { hit("remove_from_wishlist") }
    }

    @Test
    fun comingSoonItemSetsAReminderThatNotifies() {
        // Allows exact alarms before the app starts. The reminder is then expected as exactly one
        // scheduled alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        Shopper.start()
        wishlist().addToWishlist(listOf(AddToWishlistData("1004-01-38", "1004-01", "Damen/1004")))
        Shopper.tap("Merkzettel")
        Shopper.waitFor("Strickkleid")

        val alarms = shadowOf(Shopper.launch.getSystemService(AlarmManager::class.java))
        AppRunner.waitFor(what = "reminder alarm") { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        // 19 * 86_400_000 ms is 19 days, so the alarm must fire more than 19 days from now.
        assertTrue("at the release, weeks ahead", alarm.triggerAtMs > System.currentTimeMillis() + 19 * 86_400_000L)

        // Sending the alarm's PendingIntent by hand plays the release moment. One notification
        // titled Jetzt erhältlich must follow, with text that starts with the product name.
        alarm.operation!!.send()
        val notifications = shadowOf(Shopper.launch.getSystemService(NotificationManager::class.java))
        AppRunner.waitFor(what = "reminder notification") { notifications.allNotifications.isNotEmpty() }
        val reminder = notifications.allNotifications.single()
        assertEquals("Jetzt erhältlich", reminder.extras.getString("android.title"))
        assertTrue(reminder.extras.getCharSequence("android.text").toString().startsWith("Strickkleid"))
    }

    @Test
    fun wishlistAndProductAreShared() {
        Shopper.start()
        wishlist().addToWishlist(listOf(AddToWishlistData("1003-01-38", "1003-01", "Damen/1003")))
        Shopper.tap("Merkzettel")
        Shopper.waitFor("Sommerkleid Blumen")

        // The wishlist share opens a chooser whose wrapped intent carries the text: list title,
        // product name, colour, size, price and a link.
        val chooser = toolbarAction(R.id.menu_share_item_wishlist)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Mein Merkzettel Sommerkleid Blumen – Rot, Größe 38, 29,99 €: https://"))

        // Opening a product link afterwards checks the product page's own share action, which uses
        // a different menu item.
        Shopper.open("https://www.de.shop.example/p/1002-01")
        Shopper.waitFor("Leinenbluse")
        val product = toolbarAction(R.id.menu_share_item_product)
            .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(product, product.startsWith("Leinenbluse Leinenbluse – Blau"))
    }
}
