package de.taltenex.account

import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.CheckoutAuthActivity
import de.taltenex.activities.LaunchActivity
import de.taltenex.model.singletons.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LoginTest {
    private val email = "anna.muster@example.com"

    @Test
    fun loginFromTheProfileChecksTheFieldsAndThePassword() {
        Ui.start()
        Ui.waitFor("Kundenkonto anlegen")
        Ui.click("Anmelden")
        assertTrue(AppRunner.top is CheckoutAuthActivity)

        Ui.click("Anmelden")
        Ui.waitFor("Bitte füllen Sie dieses Feld aus.")
        assertEquals(2, Ui.texts().count { it == "Bitte füllen Sie dieses Feld aus." })
        assertTrue(AppRunner.backend.recorded("auth").isEmpty())

        Ui.type("E-Mail-Adresse", email)
        Ui.type("Passwort", "falsch")
        Ui.click("Anmelden")
        // the shop refuses it; the app goes back to a guest session and stays on the login
        AppRunner.waitFor(what = "the guest session again") {
            AppRunner.backend.recorded("auth").isNotEmpty() && Ui.launch.sessionManager.profileState.value.loginState == SessionManager.LoginState.LOGGED_IN_GUEST
        }
        assertTrue(AppRunner.top is CheckoutAuthActivity)

        Ui.type("Passwort", "Sommer2024!")
        Ui.click("Anmelden")
        Ui.waitFor("Meine Daten")
        assertTrue(AppRunner.top is LaunchActivity)
        assertTrue(Ui.launch.sessionManager.isLoggedInAsUser)
    }

    @Test
    fun forgotPasswordSendsTheLinkForKnownAddressesOnly() {
        Ui.start()
        Ui.click("Anmelden")
        Ui.click("Passwort vergessen?")
        Ui.waitFor("Link senden")

        Ui.type("E-Mail-Adresse", "niemand@example.com")
        Ui.click("Link senden")
        AppRunner.waitFor(what = "the refused reset") { AppRunner.backend.recorded("customer/password-reset").isNotEmpty() }
        AppRunner.settle(1000)
        assertTrue(Ui.has("Link senden"))

        Ui.type("E-Mail-Adresse", email)
        Ui.click("Link senden")
        // sent: back on the login form
        Ui.waitFor("Anmelden mit Ihrem Kundenkonto")
        assertFalse(Ui.has("Link senden"))
        assertEquals(2, AppRunner.backend.recorded("customer/password-reset").size)
    }
}
