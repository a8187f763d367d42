package de.taltenex.system

import android.content.Intent
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.LicenseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Jobs 4 and 5: the legal web pages with their JS bridge, and the open-source licences. */
@RunWith(AppTestRunner::class)
class LegalPagesTest {
    private fun openLegal() {
        Ui.start()
        Ui.tap("Profil")
        Ui.tap("Rechtliches")
    }

    @Test
    fun legalPageShowsAndItsBridgeCallsReachTheApp() {
        openLegal()
        Ui.tap("AGB")
        Ui.waitFor("the AGB page") { shadowOf(Ui.webView()).lastLoadedUrl?.startsWith("https://www.de.shop.example/agb") == true }

        Ui.bridge("""{"type":"login","data":{"username":"anna.muster@example.com","password":"Sommer2024!","message":"","messageType":"success"}}""")
        Ui.waitFor("the login") { Ui.launch.sessionManager.isLoggedInAsUser }

        Ui.bridge("""{"type":"eventTracking","data":{"eventName":"newsletter_signup","payload":{"source":"agb"}}}""")
        Ui.waitFor("the event") { AppRunner.backend.recorded("/tracking/event").isNotEmpty() }

        Ui.bridge("""{"type":"openUrl","data":{"url":"tel:+4930123456","isInvoice":false}}""")
        assertEquals(Intent.ACTION_DIAL, Ui.started.last().action)

        Ui.bridge("""{"type":"openUrl","data":{"url":"https://www.de.shop.example/p/1001-01","isInvoice":false}}""")
        Ui.waitFor("Basic T-Shirt")
    }

    @Test
    fun licencesScreenListsTheLibraries() {
        openLegal()
        Ui.tap("Lizenzen")
        assertTrue(AppRunner.stack.last().get() is LicenseActivity)
        Ui.show("TagCommander Core")
    }
}
