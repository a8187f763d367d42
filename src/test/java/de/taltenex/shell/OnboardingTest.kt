/*
 * Checks the first-run path and the path that reopens the onboarding for consent. Each test drives
 * StartActivity through Shell and reads the top activity's texts and the stored preferences. Each
 * test starts from Shell.fresh, starts the app and compares Shell.startedClasses with the expected
 * order, which shows that the onboarding starts on top of LaunchActivity. Each page is clicked by
 * its visible label, and each onScreen call waits for the next page before the following click.
 */
package de.taltenex.shell

import android.app.NotificationManager
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.OnBoardingActivity
import de.taltenex.model.utils.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 2: the first run shows the onboarding over the shell; later starts skip it. */
@RunWith(AppTestRunner::class)
class OnboardingTest {

    /**
     * The wait ends only when this exact string is one of the top activity's texts, since a
     * partial match does not count; it fails after Shell.waitFor's default of 20 seconds.
     */
    private fun onScreen(text: String) = Shell.waitFor("'$text'") { text in AppRunner.texts(AppRunner.top) }

    /**
     * The read uses a default of true, so a missing key also reads as true; in the consent test
     * only the false values show that a choice was written.
     */
    private fun pref(key: String) = SharedPrefManager.getBooleanFromPreferencesById(AppRunner.app, key, true)

    @Test
    fun firstRunShowsTheOnboardingOverTheShellAndTheNextStartSkipsIt() {
        Shell.fresh(returning = false)
        // a fresh install may not post notifications yet
        shadowOf(AppRunner.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        Shell.start()
        assertEquals(listOf("LaunchActivity", "OnBoardingActivity"), Shell.startedClasses())
        assertTrue(AppRunner.top is OnBoardingActivity)

        // the NL shop is offered once the config's shopNL toggle has arrived
        onScreen("Niederlande")
        Shell.click("Österreich")
        Shell.click("Weiter")
        onScreen("Keine Angebote verpassen: Erlauben Sie Mitteilungen.")
        Shell.click("Überspringen")
        onScreen("Filialen in Ihrer Nähe finden: Erlauben Sie den Zugriff auf Ihren Standort.")
        Shell.click("Überspringen")
        onScreen("Ihre Privatsphäre")
        Shell.click("Einstellungen anpassen")
        onScreen("Datenschutz-Einstellungen")
        Shell.click("Auswahl bestätigen")
        onScreen("Alles bereit – viel Spaß beim Einkaufen!")
        Shell.click("Los geht's")

        assertTrue(AppRunner.top is LaunchActivity)
        assertEquals("ChildStackFragmentFeed/NewsFragment", Shell.screen())
        assertEquals("at", SharedPrefManager.getStringFromPreferencesById(AppRunner.app, "COUNTRY", null))
        assertEquals(6, SharedPrefManager.getIntFromPreferencesById(AppRunner.app, "LAST_ONBOARDING_STEP", 0))

        // Clearing the list means the next assertion sees only the intents of the second start.
        Shell.started.clear()
        Shell.start()
        assertEquals(listOf("LaunchActivity"), Shell.startedClasses())
        assertTrue(AppRunner.top is LaunchActivity)
    }

    @Test
    fun anOutdatedConsentReopensTheOnboardingAtTheConsentOverview() {
        Shell.fresh(returning = true)
        SharedPrefManager.saveIntToPreferences(AppRunner.app, "PRIVACY_VERSION", 2)
        Shell.start()
        assertEquals(listOf("LaunchActivity", "OnBoardingActivity"), Shell.startedClasses())
        onScreen("Ihre Privatsphäre")

        Shell.click("Nur notwendige")
        onScreen("Alles bereit – viel Spaß beim Einkaufen!")
        assertEquals(listOf(true, false, false), listOf(pref("PRIVACY_CAT_13"), pref("PRIVACY_CAT_11"), pref("PRIVACY_CAT_12")))
        assertEquals(3, SharedPrefManager.getIntFromPreferencesById(AppRunner.app, "PRIVACY_VERSION", 0))
        Shell.click("Los geht's")
        assertTrue(AppRunner.top is LaunchActivity)
    }
}
