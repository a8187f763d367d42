package de.taltenex.catalog

import android.webkit.WebView
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.ModalActivity
import de.taltenex.view.Add2CartLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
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

        Screen.click("Größe: 36", exact = false)
        Screen.click("Größe wählen:40")
        Screen.waitFor("Größe: 40")
        Screen.click("Menge: 1", exact = false)
        Screen.click("Menge:2")
        Screen.waitFor("Menge: 2")

        Screen.click("In den Warenkorb")
        AppRunner.waitFor(what = "cart add") { AppRunner.backend.recorded("/cart/add").isNotEmpty() }
        val added = (AppRunner.backend.recorded("/cart/add").single()["body"] as List<*>).single() as Map<*, *>
        assertEquals("1003-02-40", added["variantId"])
        assertEquals(2, (added["quantity"] as Number).toInt())
    }

    @Test
    fun anAddToCartLayerThatAndroidRecreatesCloses() {
        // a product linked from a shop page opens in the modal screen, whose fragments Android recreates
        Screen.start()
        Screen.waitFor("Willkommen bei Taltenex")
        AppRunner.launch("https://www.de.shop.example/agb")
        AppRunner.waitFor(what = "web page") { Screen.view { it is WebView } != null }
        val bridge = shadowOf(Screen.view { it is WebView } as WebView).getJavascriptInterface("EFBridge")
        bridge.javaClass.getMethod("call", String::class.java)
            .invoke(bridge, """{"type":"openUrl","data":{"url":"https://www.de.shop.example/p/1003-01","isInvoice":false}}""")
        Screen.waitFor("In den Warenkorb")
        Screen.click("In den Warenkorb")
        AppRunner.waitFor(what = "the add-to-cart layer") { Screen.fragment(Add2CartLayer::class.java) != null }
        // a rotation: the layer comes back without the callbacks of its to-cart button and events
        AppRunner.recreate(AppRunner.stack.last { it.get() is ModalActivity })
        AppRunner.settle()
        assertNull(Screen.fragment(Add2CartLayer::class.java))
    }

    @Test
    fun recommendationsShowOnTheFeedAndTheProductDetail() {
        Screen.start()
        Screen.waitFor("Willkommen bei Taltenex")
        assertNotNull(Screen.find("Neu für dich"))
        assertTrue(AppRunner.backend.recorded("/product/recommendations").any { (it["query"] as Map<*, *>)["widgetId"] == listOf("12") })

        AppRunner.launch("https://www.de.shop.example/p/1003-01")
        Screen.waitFor("In den Warenkorb")
        assertNotNull(Screen.find("Ähnliche Artikel"))
    }
}
