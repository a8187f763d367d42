/*
 * Drives the profile tab through Robolectric the way a user would, by the texts on screen. Every
 * test begins with Ui.start, which resets the app, launches it, waits for the guest session and
 * opens the profile tab. After that it clicks by text and checks one of several results: screen
 * texts, the intent or permission request a tap produced, stored preferences, or the session
 * state. Taps whose outcome is read from the shadows use follow = false, so any started activity
 * stays uncreated and is still queued for inspection.
 */
package de.taltenex.account

import android.Manifest
import android.content.Intent
import android.provider.Settings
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
    fun hubShowsAGuestTheLoginAndACustomerTheirEntries() {
        Ui.start()
        Ui.waitFor("Kundenkonto anlegen")
        assertTrue(Ui.has("Anmelden"))
        assertFalse(Ui.has("Meine Daten"))

        // Ui.login taps the profile's "Anmelden", fills both fields, taps the form's "Anmelden"
        // and returns only once "Meine Daten" shows.
        Ui.login("ben.beispiel@example.com", "Winter2024!")
        Ui.waitFor("Ben Beispiel")
        Ui.waitFor("Meine Bestellungen")
        assertFalse(Ui.has("Kundenkonto anlegen"))
        Ui.click("Meine Bestellungen")
        Ui.waitFor("Noch keine Bestellungen")
    }

    @Test
    fun helpShowsTheFaqAndDialsTheHotline() {
        Ui.start()
        Ui.click("Hilfe und Kontakt")
        Ui.waitFor("Häufige Fragen zur App")
        assertTrue(Ui.has("0800 123 45 67 (kostenlos)"))

        // follow = false leaves the dial intent queued instead of creating an activity for it.
        Ui.click("Kundenservice anrufen", follow = false)
        // The intent is queued on whichever context started it, so the application is asked first
        // and the top activity is the fallback when the application's queue is empty.
        val dial = shadowOf(AppRunner.app).nextStartedActivity ?: shadowOf(AppRunner.top).nextStartedActivity
        // Comparing both values as one list puts action and data together in a failure message.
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
        // The assertion also passes when no country is stored, because null is not "at".
        assertFalse(SharedPrefManager.getStringFromPreferencesById(AppRunner.app, "COUNTRY", null) == "at")
    }

    /** Missing permissions are asked for; granted ones can only be withdrawn in the system's settings. */
    @Test
    fun permissionEntriesAskForMissingPermissionsAndOpenTheSystemSettingsOnceGranted() {
        Ui.start()
        Ui.click("Einstellungen")
        Ui.waitFor("Kamera")
        // Ui.texts is matched exactly here, so a longer text that merely contains the phrase is
        // not counted.
        assertEquals(2, Ui.texts().count { it == "Nicht erlaubt" })
        // what a tap on the entry does: the permissions it asks for, else the settings screen it opens
        fun tap(entry: String): Any? {
            val shadow = shadowOf(Ui.launch)
            // The previous request object is kept so that a new request is recognised by identity,
            // even if it asks for the same permissions.
            val before = shadow.lastRequestedPermission
            Ui.click(entry, follow = false)
            // A new permission request wins and yields its permission list; otherwise the queued
            // started activity is returned, which may be null.
            return shadow.lastRequestedPermission.takeIf { it !== before }?.requestedPermissions?.toList() ?: shadow.nextStartedActivity
        }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), tap("Mitteilungen"))
        assertEquals(listOf(Manifest.permission.CAMERA), tap("Kamera"))
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), tap("Standort"))

        // the user allows them in the system and comes back to the app
        shadowOf(AppRunner.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A pause followed by a resume of the top activity is what returning from the system
        // settings produces, so the entries read the permission state again.
        AppRunner.stack.last().pause().resume()
        // contains is case-sensitive, so "Nicht erlaubt" does not match "Erlaubt"; the wait only
        // ends once a granted entry shows.
        Ui.waitFor("Erlaubt")
        assertFalse(Ui.has("Nicht erlaubt"))
        // Once permissions are granted, tap returns a started activity rather than a list, hence
        // the cast.
        val camera = tap("Kamera") as Intent
        assertEquals(listOf(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:${AppRunner.app.packageName}"), listOf(camera.action, camera.dataString))
        val push = tap("Mitteilungen") as Intent
        // The notification settings name the app through EXTRA_APP_PACKAGE, whereas the
        // app-details screen uses a package: URI.
        assertEquals(listOf(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppRunner.app.packageName), listOf(push.action, push.getStringExtra(Settings.EXTRA_APP_PACKAGE)))
    }

    @Test
    fun privacyLinkOpensTheConsentSheetThatStoresTheConsent() {
        Ui.start()
        // The link is launched on top of the already started app, so the consent sheet is reached
        // without going through the profile.
        AppRunner.launch("https://www.de.shop.example/datenschutz-einstellungen")
        Ui.waitFor("Alle akzeptieren")
        // The category is checked before the tap so that the assertions after it show the tap is
        // what stored it.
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
        // The modal is captured now because finishing it changes what AppRunner.top returns.
        val modal = AppRunner.top
        assertTrue(modal is ModalActivity)
        val web = Ui.view<WebView>()
        // The URL is passed as the message so that a failure shows what was loaded.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.endsWith("/konto/registrierung"))

        modal.finish()
        // Ui.follow resumes the LaunchActivity beneath the finished modal if it is not resumed
        // already.
        Ui.follow()
        Ui.login("anna.muster@example.com", "Sommer2024!")
        Ui.click("Meine Daten")
        Ui.click("Abmelden")
        // Logging out is asynchronous, so the test waits on the session state before it looks for
        // the guest's entry.
        AppRunner.waitFor(what = "the logout") { !Ui.launch.sessionManager.isLoggedInAsUser }
        Ui.waitFor("Kundenkonto anlegen")
        assertTrue(AppRunner.top is LaunchActivity)
    }
}
