package de.taltenex.account

import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * AppTestRunner creates the manifest's content providers before Application.onCreate, and the
 * qualifiers give every test the same screen size.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountTest {

    @Test
    fun myDataShowsTheCustomersLinksAndDeletionNeedsTheRightPassword() {
        Ui.start()
        Ui.login("anna.muster@example.com", "Sommer2024!")
        Ui.click("Meine Daten")
        Ui.waitFor("Persönliche Daten")
        assertTrue(Ui.has("Newsletter"))
        // the shop sends the staff entry to all; the app shows it to employees only
        assertFalse(Ui.has("Mitarbeiterbereich"))

        Ui.click("Konto verwalten")
        Ui.click("Konto löschen")
        Ui.waitFor("Möchten Sie Ihr Kundenkonto wirklich löschen?")
        Ui.click("Weiter zur Löschung")
        Ui.waitFor("Bitte bestätigen Sie mit Ihrem Passwort")

        Ui.type("Passwort", "falsch")
        Ui.click("Konto endgültig löschen")
        Ui.waitFor("Das Passwort ist nicht korrekt.")
        // A wrong password is rejected before any request reaches customer/deactivate, so nothing
        // is recorded for that path yet.
        assertTrue(AppRunner.backend.recorded("customer/deactivate").isEmpty())

        Ui.type("Passwort", "Sommer2024!")
        Ui.click("Konto endgültig löschen")
        Ui.waitFor("Ihr Konto wurde gelöscht")
        // Exactly one call: the rejected attempt added none and the accepted one added one.
        assertEquals(1, AppRunner.backend.recorded("customer/deactivate").size)
        assertFalse(Ui.launch.sessionManager.isLoggedInAsUser)

        // After deletion the profile offers account creation again, which shows that the session
        // has ended.
        Ui.click("Zurück zum Profil")
        Ui.waitFor("Kundenkonto anlegen")
    }

    @Test
    fun myDataShowsAnEmployeeTheStaffEntry() {
        Ui.start()
        Ui.login("clara.team@example.com", "Team2024!")
        Ui.click("Meine Daten")
        // Unlike the customer in the first test, the employee account is shown the staff entry.
        Ui.waitFor("Mitarbeiterbereich")
    }

    @Test
    fun guestSendsTheContactFormOnceItsRequiredFieldsAreFilled() {
        Ui.start()
        Ui.click("Hilfe und Kontakt")
        Ui.click("E-Mail schreiben")
        Ui.click("Ohne Anmeldung fortfahren")
        Ui.click("Absenden")
        Ui.waitFor("Bitte füllen Sie dieses Feld aus.")
        // Only POST entries count, so other requests recorded for the same path do not fail the
        // check.
        assertTrue(AppRunner.backend.recorded("customer/contact").none { it["method"] == "POST" })

        // Each label is waited for until it is on screen before typing into its field.
        listOf("Vorname" to "Max", "Nachname" to "Gast", "E-Mail-Adresse" to "max@example.com", "Betreff" to "Lieferung", "Ihre Nachricht" to "Wo ist mein Paket?")
            .forEach { (label, value) -> Ui.waitFor(label); Ui.type(label, value) }
        Ui.click("Absenden")
        Ui.waitFor("Vielen Dank!")
        val sent = AppRunner.backend.recorded("customer/contact").filter { it["method"] == "POST" }
        assertEquals(1, sent.size)
        assertTrue(sent[0]["body"].toString().contains("Wo ist mein Paket?"))
    }

    @Test
    fun customerSendsTheContactFormWithTheirDataPrefilled() {
        Ui.start()
        Ui.login("anna.muster@example.com", "Sommer2024!")
        Ui.click("Hilfe und Kontakt")
        Ui.click("E-Mail schreiben")
        // no guest step: the customer's data come from the shop, folded away and locked
        Ui.click("Ihre Daten")
        Ui.waitFor("anna.muster@example.com")
        assertTrue(Ui.has("5000123"))

        listOf("Betreff" to "Rechnung", "Ihre Nachricht" to "Bitte senden Sie mir die Rechnung.").forEach { (label, value) -> Ui.waitFor(label); Ui.type(label, value) }
        Ui.click("Absenden")
        Ui.waitFor("Vielen Dank!")
        val body = AppRunner.backend.recorded("customer/contact").single { it["method"] == "POST" }["body"].toString()
        // The body must contain the prefilled name, e-mail address and customer number next to the
        // typed subject. These locked values were never typed, and passing the body as the message
        // prints it if the check fails.
        assertTrue(body, listOf("Anna", "Muster", "anna.muster@example.com", "5000123", "Rechnung").all { body.contains(it) })
    }
}
