/*
 * Covers the legal web pages reached from the profile tab, and the licences screen. The tests feed
 * JSON messages to the page's bridge by hand and check what each message type leads to. The
 * results checked are backend requests, session changes, tracking logs, started intents and
 * screens.
 */
package de.taltenex.system

import android.content.Intent
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.LicenseActivity
import de.taltenex.model.tracking.TrackingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Jobs 4 and 5: the legal web pages with their JS bridge, and the open-source licences. */
@RunWith(AppTestRunner::class)
class LegalPagesTest {
    /**
     * Every test starts the app and reaches the legal menu through the profile tab.
     */
    private fun openLegal() {
        Ui.start()
        Ui.tap("Profil")
        Ui.tap("Rechtliches")
    }

    @Test
    fun legalPageShowsAndItsBridgeCallsReachTheApp() {
        openLegal()
        Ui.tap("AGB")
        // Only the start of the loaded URL is checked, so the page may carry extra path or query
        // parts.
        Ui.waitFor("the AGB page") { shadowOf(Ui.webView()).lastLoadedUrl?.startsWith("https://www.de.shop.example/agb") == true }

        // a guest's order ends the guest session; a new one starts
        val sessions = AppRunner.backend.recorded("/auth/anonymous").size
        Ui.bridge("""{"type":"checkoutSuccess","data":{"orderNumber":"4711","bingo":false,"username":"gast@example.com"}}""")
        Ui.waitFor("a new guest session") { AppRunner.backend.recorded("/auth/logout").isNotEmpty() && AppRunner.backend.recorded("/auth/anonymous").size > sessions }

        // customerDataChange is sent after a login, so there is a user whose stored email the
        // message can change.
        Ui.launch.sessionManager.login("anna.muster@example.com", "Sommer2024!") {}
        Ui.waitFor("the login") { Ui.launch.sessionManager.isLoggedInAsUser }

        Ui.bridge("""{"type":"customerDataChange","data":{"username":"anna.neu@example.com","message":"Daten gespeichert"}}""")
        Ui.waitFor("the changed data") { Ui.launch.sessionManager.updateMessage == "Daten gespeichert" }
        assertEquals("anna.neu@example.com", Ui.launch.customerLoginDataRepository.getUserEmail())

        Ui.bridge("""{"type":"eventTracking","data":{"eventName":"newsletter_signup","payload":{"source":"agb"}}}""")
        Ui.waitFor("the event") { AppRunner.backend.recorded("/tracking/event").isNotEmpty() }

        // element clicks go to Commanders Act once the analysis consent is given, as the privacy settings give it
        Ui.launch.trackingManager.run { setConsent(TrackingManager.ID_ANALYSE, true); saveConsent(true) }
        Ui.bridge("""{"type":"elementTracking","data":{"element_name":"agb_drucken"}}""")
        Ui.waitFor("the element click") { ShadowLog.getLogsForTag("TCSDK").any { "agb_drucken" in it.msg } }

        Ui.bridge("""{"type":"openUrl","data":{"url":"tel:+4930123456","isInvoice":false}}""")
        // A tel link starts a dial intent. A mailto link instead goes through a chooser whose
        // wrapped intent is SENDTO.
        assertEquals(Intent.ACTION_DIAL, Ui.started.last().action)

        Ui.bridge("""{"type":"openUrl","data":{"url":"mailto:service@shop.example","isInvoice":false}}""")
        assertEquals(Intent.ACTION_SENDTO, Ui.started.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)

        // The web view is held before closing, so its visibility can still be checked once the
        // page is gone.
        val page = Ui.webView()
        Ui.bridge("""{"type":"close"}""")
        Ui.waitFor("the page to close") { !page.isShown }

        Ui.tap("AGB")
        // A shop link sent from the page opens the product screen inside the app.
        Ui.bridge("""{"type":"openUrl","data":{"url":"https://www.de.shop.example/p/1001-01","isInvoice":false}}""")
        Ui.waitFor("Basic T-Shirt")
    }

    @Test
    fun licencesScreenListsTheLibraries() {
        openLegal()
        Ui.tap("Lizenzen")
        // The licence screen must be the newest activity, and its list must include the named
        // library.
        assertTrue(AppRunner.stack.last().get() is LicenseActivity)
        Ui.show("TagCommander Core")
    }
}
