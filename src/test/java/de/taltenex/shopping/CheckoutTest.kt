/*
 * Tests how the app reacts to messages from the checkout web page. openCheckout builds the shared
 * path: a logged-in customer, one item added through CartViewModel, the cart's checkout button,
 * and then the CheckoutAuthActivity web view loading the checkout URL. It returns a function that
 * sends JSON to the page's bridge. Each test sends one message and checks the screen that follows.
 */
package de.taltenex.shopping

import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.CheckoutAuthActivity
import de.taltenex.activities.LaunchActivity
import de.taltenex.features.cart.presentation.CartViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CheckoutTest {

    /** Anna at the checkout web page with one T-shirt in her cart; returns its JS bridge call. */
    private fun openCheckout(): (String) -> Unit {
        Shopper.start()
        Shopper.login("anna.muster@example.com", "Sommer2024!")
        Shopper.viewModel(CartViewModel::class.java).addToCart("1001-02-M", 1, "1001-02", arrayListOf("Herren"))
        Shopper.tap("Warenkorb")
        Shopper.waitFor("Zur Kasse")
        Shopper.tap("Zur Kasse")
        assertTrue(AppRunner.top is CheckoutAuthActivity)
        val web = Shopper.webView()!!
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://www.de.shop.example/checkout?cartId="))
        Shopper.pageLoaded(web)
        // The returned lambda keeps this web view, so every call reaches the same loaded page.
        return { json -> Shopper.bridge(web, json) }
    }

    @Test
    fun purchaseReportedByThePageShowsSuccessAndTracksTheOrder() {
        val page = openCheckout()
        page("""{"type":"checkoutSuccess","data":{"orderNumber":"80002","bingo":false,"username":"anna.muster@example.com"}}""")

        Shopper.waitFor("Vielen Dank für Ihre Bestellung!")
        assertTrue(Shopper.shows("Ihre Bestellnummer: 80002"))
        // Query parameters are recorded as lists of values, so the order number appears as a list
        // with one element.
        assertEquals(listOf("80002"), (AppRunner.backend.recorded("/orders/tracking").single()["query"] as Map<*, *>)["orderId"])
        assertEquals(1, AppRunner.backend.recorded("/s2s/page-view/order-confirmation").size)

        Shopper.tap("Weiter einkaufen")
        assertTrue(AppRunner.top is LaunchActivity)
    }

    @Test
    fun bingoPurchaseShowsTheBingoScreen() {
        val page = openCheckout()
        page("""{"type":"checkoutSuccess","data":{"orderNumber":"80003","bingo":true,"username":"anna.muster@example.com"}}""")
        Shopper.waitFor("Bingo! Ihre Family Card ist aktiviert.")
        assertTrue(!Shopper.shows("Ihre Bestellnummer"))
    }

    @Test
    fun closeFromThePageEndsTheCheckout() {
        val page = openCheckout()
        page("""{"type":"close"}""")
        // Following the started activities here lets the closed checkout leave the top, so the
        // shell is checked in the state that comes after it.
        AppRunner.followStarted()
        assertTrue(AppRunner.top is LaunchActivity)
        assertTrue(Shopper.shows("Zur Kasse"))
    }
}
