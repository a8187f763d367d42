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
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        AppRunner.backend.reset()
        AppRunner.launch()
        AppRunner.settle(3000)
        step("profile") { Ui.click("Profil") }
    }

    private fun navDebug() {
        val f = (AppRunner.top as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("LoginFragment")!!
        val nc = f.javaClass.getDeclaredField("navController").apply { isAccessible = true }.get(f) as androidx.navigation.NavHostController
        println("nav current=" + nc.currentDestination + " entries=" + nc.currentBackStack.value.map { it.destination.route + ":" + it.lifecycle.currentState })
        println("visible=" + nc.visibleEntries.value.map { it.destination.route + ":" + it.lifecycle.currentState })
        println("fragment lifecycle=" + f.lifecycle.currentState + " view=" + f.viewLifecycleOwner.lifecycle.currentState)
    }

    @Test
    fun account() {
        start()
        step("login") { Ui.click("Anmelden") }
        step("login-empty") { Ui.click("Anmelden"); AppRunner.settle(1000) }
        step("forgot") { org.robolectric.shadows.ShadowLog.stream = System.out; Ui.click("Passwort vergessen?"); AppRunner.settle(3000); Ui.debug(); navDebug(); org.robolectric.shadows.ShadowLog.stream = null }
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
