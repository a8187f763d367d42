package de.taltenex.account

import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.CheckoutAuthActivity
import de.taltenex.activities.LaunchActivity
import de.taltenex.features.cart.presentation.CartViewModel
import de.taltenex.model.singletons.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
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

        // a snackbar hides after 5 s of the app's clock, which runs ahead of the test's: it is looked
        // for at once and at every step (Ui.waitFor's scrolling would let it pass)
        Ui.click("Anmelden", follow = false)
        AppRunner.waitFor(what = "the form's message") { Ui.has("Bitte prüfen Sie Ihre Eingaben.") }
        Ui.waitFor("Bitte füllen Sie dieses Feld aus.")
        assertEquals(2, Ui.texts().count { it == "Bitte füllen Sie dieses Feld aus." })
        assertTrue(AppRunner.backend.recorded("auth").isEmpty())

        // a message that comes while another shows is queued and can be lost: the form's has gone first
        AppRunner.waitFor(what = "the form's message gone") { !Ui.has("Bitte prüfen Sie Ihre Eingaben.") }
        Ui.type("E-Mail-Adresse", email)
        Ui.type("Passwort", "falsch")
        Ui.click("Anmelden", follow = false)
        // the shop refuses it; the app says so, goes back to a guest session and stays on the login
        AppRunner.waitFor(what = "the refusal's message") { Ui.has("Der Server antwortet gerade nicht.") }
        AppRunner.waitFor(what = "the guest session again") {
            Ui.launch.sessionManager.profileState.value.loginState == SessionManager.LoginState.LOGGED_IN_GUEST
        }
        assertTrue(AppRunner.top is CheckoutAuthActivity)

        Ui.type("Passwort", "Sommer2024!")
        Ui.click("Anmelden")
        Ui.waitFor("Meine Daten")
        assertTrue(AppRunner.top is LaunchActivity)
        assertTrue(Ui.launch.sessionManager.isLoggedInAsUser)
    }

    /** The cart's checkout page logs the guest in through the app (the web view's bridge). */
    @Test
    fun loginOnTheCheckoutPageFromTheCartKeepsTheUserLoggedInBackInTheCart() {
        Ui.start()
        ViewModelProvider(Ui.launch)[CartViewModel::class.java].addToCart("1001-02-M", 1, "1001-02", arrayListOf("Herren"))
        Ui.click("Warenkorb")
        Ui.click("Zur Kasse")
        assertTrue(AppRunner.top is CheckoutAuthActivity)
        val web = Ui.view<WebView>()
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        fun page(json: String) = shadowOf(web).getJavascriptInterface("EFBridge").let { it.javaClass.getMethod("call", String::class.java).invoke(it, json) }
        page("""{"type":"login","data":{"username":"$email","password":"Sommer2024!"}}""")
        AppRunner.waitFor(what = "the login") { Ui.launch.sessionManager.isLoggedInAsUser }
        assertEquals(listOf("checkout"), (AppRunner.backend.recorded("auth").single()["query"] as Map<*, *>)["context"])

        page("""{"type":"close"}""")
        Ui.follow()
        assertTrue(AppRunner.top is LaunchActivity)
        Ui.waitFor("Zur Kasse")
        assertTrue(Ui.launch.sessionManager.isLoggedInAsUser)
    }

    @Test
    fun forgotPasswordSendsTheLinkForKnownAddressesOnly() {
        Ui.start()
        Ui.click("Anmelden")
        Ui.click("Passwort vergessen?")
        Ui.waitFor("Link senden")

        Ui.type("E-Mail-Adresse", "niemand@example.com")
        Ui.click("Link senden", follow = false)
        // the shop refuses it; the app says so and stays on the form
        AppRunner.waitFor(what = "the refusal's message") { Ui.has("Der Server antwortet gerade nicht.") }
        AppRunner.waitFor(what = "the form back after the refusal") {
            AppRunner.nodes(AppRunner.top.window.decorView).none { androidx.compose.ui.semantics.SemanticsProperties.Disabled in it.config }
        }
        assertTrue(Ui.has("Link senden"))

        Ui.type("E-Mail-Adresse", email)
        Ui.click("Link senden")
        // sent: back on the login form
        Ui.waitFor("Anmelden mit Ihrem Kundenkonto")
        assertFalse(Ui.has("Link senden"))
        assertEquals(2, AppRunner.backend.recorded("customer/password-reset").size)
    }
}
