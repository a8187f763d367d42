/*
 * Checks the order pages opened by links for a logged-in customer. In the first test, an invoice
 * that the web page hands to the bridge as a base64 data URL must be saved unchanged in the app's
 * files. It must then be offered through a chooser as a content URI. In the second test, the
 * customer's own order link opens a modal. Another order's link is checked with the backend and
 * opens nothing.
 */
package de.taltenex.shopping

import android.content.Intent
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.ModalActivity
import java.io.File
import java.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OrdersTest {

    /**
     * Every test starts from a fresh app and logs in the same account first.
     */
    private fun anna() {
        Shopper.start()
        Shopper.login("anna.muster@example.com", "Sommer2024!")
    }

    @Test
    fun orderHistoryOpensAnInvoicePdf() {
        anna()
        Shopper.open("https://www.de.shop.example/konto/bestellungen")
        // The history link loads in a web view. Because Robolectric's web view loads nothing,
        // pageLoaded reports the finished page by hand before the bridge is called.
        AppRunner.waitFor(what = "order history page") { Shopper.webView() != null }
        val web = Shopper.webView()!!
        assertEquals("https://www.de.shop.example/konto/bestellungen", shadowOf(web).lastLoadedUrl)
        Shopper.pageLoaded(web)

        // the page hands over an invoice as a data URL
        val pdf = "%PDF-1.4\n% Rechnung 80001\n".toByteArray()
        // The PDF bytes travel base64-encoded inside the data URL. The byte comparison below
        // checks that the app decodes them and writes them unchanged.
        Shopper.bridge(web, """{"type":"openUrl","data":{"url":"data:application/pdf;base64,${Base64.getEncoder().encodeToString(pdf)}","isInvoice":true}}""")
        val app = AppRunner.app
        AppRunner.waitFor(what = "PDF viewer") { shadowOf(app).peekNextStartedActivity() != null }

        // The started activity is a chooser that wraps the view intent in EXTRA_INTENT. The file
        // goes out as a content URI under the app's authority, not as a file path.
        val chooser = shadowOf(app).nextStartedActivity
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("content", view.data!!.scheme)
        assertEquals("de.taltenex", view.data!!.authority)
        val file = File(app.filesDir, "downloads/rechnung.pdf")
        assertArrayEquals(pdf, file.readBytes())
    }

    @Test
    fun orderDetailLinkOpensOnlyOwnOrders() {
        anna()
        Shopper.open("https://www.de.shop.example/konto/bestellungen/80001")
        assertTrue(AppRunner.top is ModalActivity)
        Shopper.waitFor("Bestellung 80001")

        // someone else's order: the app asks whether it is hers, and opens nothing
        Shopper.open("https://www.de.shop.example/konto/bestellungen/99999")
        AppRunner.waitFor(what = "the order check") {
            // Query values are recorded as lists of strings, hence listOf("99999").
            AppRunner.backend.recorded("/orders/own").any { (it["query"] as Map<*, *>)["orderId"] == listOf("99999") }
        }
        AppRunner.followStarted()
        // No modal may remain anywhere in the stack, and the tab screen must be on top.
        assertTrue(AppRunner.stack.none { it.get() is ModalActivity })
        assertTrue(AppRunner.top is LaunchActivity)
    }
}
