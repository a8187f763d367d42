package de.taltenex.account

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.ModalActivity
import de.taltenex.model.utils.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ProfileTest {

    @Test
    fun helpShowsTheFaqAndDialsTheHotline() {
        Ui.start()
        Ui.click("Hilfe und Kontakt")
        Ui.waitFor("Häufige Fragen zur App")
        assertTrue(Ui.has("0800 123 45 67 (kostenlos)"))

        Ui.click("Kundenservice anrufen", follow = false)
        val dial = shadowOf(AppRunner.app).nextStartedActivity ?: shadowOf(AppRunner.top).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:08001234567"), listOf(dial.action, dial.dataString))
    }

    /** The switch itself restarts the process (Runtime.exit), which a test JVM can't survive. */
    @Test
    fun settingsAskBeforeSwitchingTheShopCountry() {
        Ui.start()
        Ui.click("Einstellungen")
        Ui.waitFor("Preise in Euro, Lieferung nach Österreich")
        Ui.click("Österreich")
        Ui.waitFor("Shop-Land wechseln?")
        assertTrue(Ui.has("Beim Wechsel werden Sie abgemeldet und Ihr Warenkorb wird geleert."))
        Ui.click("Abbrechen")
        assertFalse(Ui.has("Shop-Land wechseln?"))
        assertFalse(SharedPrefManager.getStringFromPreferencesById(AppRunner.app, "COUNTRY", null) == "AT")
    }

    @Test
    fun privacyLinkOpensTheConsentSheetThatStoresTheConsent() {
        Ui.start()
        AppRunner.launch("https://www.de.shop.example/datenschutz-einstellungen")
        Ui.waitFor("Alle akzeptieren")
        assertFalse(SharedPrefManager.getBooleanFromPreferencesById(AppRunner.app, "PRIVACY_CAT_12", false))
        Ui.click("Alle akzeptieren")
        assertTrue(SharedPrefManager.getBooleanFromPreferencesById(AppRunner.app, "PRIVACY_CAT_11", false))
        assertTrue(SharedPrefManager.getBooleanFromPreferencesById(AppRunner.app, "PRIVACY_CAT_12", false))
    }

    @Test
    fun guestOpensTheRegistrationThenLogsInAndOutFromMyData() {
        Ui.start()
        Ui.click("Kundenkonto anlegen")
        Ui.waitFor("Registrieren")
        val modal = AppRunner.top
        assertTrue(modal is ModalActivity)
        val web = generateSequence(listOf(modal.window.decorView)) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<WebView>().first()
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("/konto/registrierung"))

        modal.finish()
        Ui.follow()
        Ui.login("anna.muster@example.com", "Sommer2024!")
        Ui.click("Meine Daten")
        Ui.click("Abmelden")
        AppRunner.waitFor(what = "the logout") { !Ui.launch.sessionManager.isLoggedInAsUser }
        Ui.waitFor("Kundenkonto anlegen")
        assertTrue(AppRunner.top is LaunchActivity)
    }
}
