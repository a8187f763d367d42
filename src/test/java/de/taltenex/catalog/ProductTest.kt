/*
 * Opens a product detail by its shop link, changes colour, size and amount through the shown
 * nodes, and checks the one cart call the app records. A second test checks that the
 * recommendation widgets show on the feed and on the detail and that the feed asks for widget 12.
 * Expected values are read back from the recorded request bodies and query maps.
 */
package de.taltenex.catalog

import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ProductTest {

    @Test
    fun productDetailSwitchesColourSizeAndAmountAndAddsToCart() {
        Screen.start("https://www.de.shop.example/p/1003-01")
        Screen.waitFor("In den Warenkorb")
        assertTrue(Screen.shows("Rot"))

        Screen.click("Sommerkleid Blumen in der Farbe Blau")
        Screen.waitFor("Sommerkleid Blumen in Blau")
        Screen.waitFor("Größe: 36")

        // With exact = false the label only has to contain this text, since the size button's
        // label holds more than it.
        Screen.click("Größe: 36", exact = false)
        Screen.click("Größe wählen:40")
        Screen.waitFor("Größe: 40")
        Screen.click("Menge: 1", exact = false)
        Screen.click("Menge:2")
        Screen.waitFor("Menge: 2")

        Screen.click("In den Warenkorb")
        AppRunner.waitFor(what = "cart add") { AppRunner.backend.recorded("/cart/add").isNotEmpty() }
        // The single() calls fail if the cart call was sent more than once or its body lists more
        // than one item.
        val added = (AppRunner.backend.recorded("/cart/add").single()["body"] as List<*>).single() as Map<*, *>
        // The expected variant is the colour and size picked here, not the 1003-01 the link
        // opened.
        assertEquals("1003-02-40", added["variantId"])
        // The parsed JSON number is converted to Int so that the comparison does not depend on its
        // numeric type.
        assertEquals(2, (added["quantity"] as Number).toInt())
    }

    @Test
    fun recommendationsShowOnTheFeedAndTheProductDetail() {
        Screen.start()
        Screen.waitFor("Willkommen bei Taltenex")
        assertNotNull(Screen.find("Neu für dich"))
        // Recorded query values are lists of strings, so widgetId is compared with listOf("12").
        assertTrue(AppRunner.backend.recorded("/product/recommendations").any { (it["query"] as Map<*, *>)["widgetId"] == listOf("12") })

        AppRunner.launch("https://www.de.shop.example/p/1003-01")
        Screen.waitFor("In den Warenkorb")
        assertNotNull(Screen.find("Ähnliche Artikel"))
    }
}
