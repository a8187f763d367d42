package de.taltenex.account

import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExploreTest {
    private fun step(name: String, block: () -> Unit) {
        try { block() } catch (t: Throwable) { println("!! $name failed: $t"); t.printStackTrace(System.out) }
        Ui.dump(name)
    }

    private fun start() {
        AppRunner.backend.reset()
        AppRunner.launch()
        AppRunner.settle(3000)
        step("profile") { Ui.click("Profil") }
    }

    @Test
    fun help() {
        start()
        step("help") { Ui.click("Hilfe und Kontakt"); AppRunner.settle(2000) }
        step("contact") { Ui.click("E-Mail schreiben"); AppRunner.settle(2000) }
        step("contact-guest") { Ui.click("Ohne Anmeldung fortfahren"); AppRunner.settle(3000) }
        step("contact-fill") {
            Ui.type("Vorname", "Max"); Ui.type("Nachname", "Gast"); Ui.type("E-Mail-Adresse", "max@example.com")
            Ui.type("Betreff", "Frage"); Ui.type("Ihre Nachricht", "Hallo"); Ui.click("Absenden"); AppRunner.settle(3000)
        }
        println("contact: " + AppRunner.backend.recorded("customer/contact"))
        step("tab-profile") { Ui.click("Profil"); AppRunner.settle(1000) }
        step("help2") { Ui.click("Hilfe und Kontakt"); AppRunner.settle(2000) }
        step("faq") { Ui.click("Häufige Fragen zur App"); AppRunner.settle(2000) }
        step("back") { Ui.back() }
        step("hotline") { Ui.click("Kundenservice anrufen"); println("started: " + org.robolectric.Shadows.shadowOf(AppRunner.app).peekNextStartedActivity() + " / " + org.robolectric.Shadows.shadowOf(AppRunner.top).peekNextStartedActivity()) }
    }

    @Test
    fun legalSettingsRegister() {
        start()
        step("legal") { Ui.click("Rechtliches"); AppRunner.settle(2000) }
        step("legal-entry") { Ui.click("Impressum"); AppRunner.settle(2000) }
        step("tab-profile") { Ui.click("Profil"); AppRunner.settle(1000) }
        step("settings") { Ui.click("Einstellungen"); AppRunner.settle(2000) }
        step("settings-at") { Ui.click("Österreich"); AppRunner.settle(1000) }
        step("tab-profile2") { Ui.click("Profil"); AppRunner.settle(1000) }
        step("register") { Ui.click("Kundenkonto anlegen"); AppRunner.settle(2000) }
    }

    @Test
    fun account() {
        start()
        step("login") { Ui.click("Anmelden") }
        step("login-empty") { Ui.click("Anmelden"); AppRunner.settle(1000) }
        step("forgot") { Ui.click("Passwort vergessen?"); AppRunner.settle(1000) }
        step("forgot-send") { Ui.type("E-Mail-Adresse", "anna.muster@example.com"); Ui.click("Link senden"); AppRunner.settle(3000) }
        println("reset: " + AppRunner.backend.recorded("customer/password-reset"))
        step("login-wrong") {
            Ui.type("E-Mail-Adresse", "anna.muster@example.com"); Ui.type("Passwort", "falsch")
            Ui.click("Anmelden"); AppRunner.settle(4000)
        }
        step("login-ok") {
            Ui.type("Passwort", "Sommer2024!")
            Ui.click("Anmelden"); AppRunner.settle(5000); AppRunner.followStarted()
        }
        println("auth: " + AppRunner.backend.recorded("auth"))
        println("customer: " + AppRunner.backend.recorded("customer"))
        step("profile-user") { AppRunner.settle(2000) }
        step("mydata") { Ui.click("Meine Daten"); AppRunner.settle(3000) }
        step("manage") { Ui.click("Konto verwalten"); AppRunner.settle(2000) }
        step("delete") { Ui.click("Konto löschen"); AppRunner.settle(1000) }
        step("delete2") { Ui.click("Weiter zur Löschung"); AppRunner.settle(1000) }
        step("delete-wrong") { Ui.type("Passwort", "falsch"); Ui.click("Konto endgültig löschen"); AppRunner.settle(2000) }
        step("delete-ok") { Ui.type("Passwort", "Sommer2024!"); Ui.click("Konto endgültig löschen"); AppRunner.settle(4000) }
        println("deactivate: " + AppRunner.backend.recorded("customer/deactivate"))
        step("finish") { Ui.click("Zurück zum Profil"); AppRunner.settle(3000) }
    }
}
