package de.taltenex.system

import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.model.tracking.TrackingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 3: server-side (S2S) tracking of the pages a deeplink opens, with the consent and segments given. */
@RunWith(AppTestRunner::class)
class TrackingTest {
    private val shop = "https://www.de.shop.example"

    private fun pageViews(type: String) = AppRunner.backend.recorded("/s2s/page-view/$type")

    private fun consent(record: Map<String, Any>) = (record["headers"] as Map<*, *>)["X-EF-Consent-Categories"]

    @Test
    fun deeplinkedPagesAreTrackedAfterTheirResolutionWithTheConsentGiven() {
        Ui.start("$shop/p/1001-01")
        Ui.waitFor("the product's page view") { pageViews("product-detail").isNotEmpty() }
        val calls = AppRunner.backend.recorded("/").map { it["path"].toString() }
        val resolved = calls.indexOfFirst { it.endsWith("/router") }
        assertTrue(calls.toString(), resolved >= 0 && calls.take(resolved).none { "/s2s/" in it })
        val view = pageViews("product-detail").single()
        assertEquals("1001-01", (view["body"] as Map<*, *>)["productId"])
        assertEquals("13", consent(view))

        // marketing consent, given as the privacy settings give it, goes with the next calls
        TrackingManager.getInstance(AppRunner.app).run {
            setConsent(TrackingManager.ID_MARKETING, true)
            saveConsent(true)
        }
        Ui.open("$shop/c/110")
        Ui.waitFor("the category's page view") { pageViews("category").isNotEmpty() }
        assertEquals("13,12", consent(pageViews("category").last()))

        // the user's personal segments from the Commanders Act stand-in go with the shop's calls
        val segments = AppRunner.backend.recorded("/").map { (it["headers"] as Map<*, *>)["X-EF-User-Segments"] }
        assertEquals(setOf("103"), segments.filterIsInstance<String>().filter { it.isNotEmpty() }.toSet())
    }
}
