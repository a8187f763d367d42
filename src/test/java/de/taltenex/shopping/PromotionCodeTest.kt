/*
 * Follows a code won in the game into the cart. A winning play is closed back to the tabs, and an
 * item is put in the cart. The code is then opened from the cart and redeemed online, which sends
 * it to the coupon endpoint. Its used flag is toggled twice, and the app keeps that flag in shared
 * preferences as a JSON array. Reloading the cart finally shows the coupon line with the won code.
 */
package de.taltenex.shopping

import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.FlutterGameActivity
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.PromotionCodeActivity
import de.taltenex.features.cart.presentation.CartViewModel
import de.taltenex.model.utils.SharedPrefManager
import org.json.JSONArray
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PromotionCodeTest {

    /** A guest who won a code in the game and left it for the tabs. */
    private fun winCode() {
        Shopper.start()
        Dart.play(1200)
        // closeView gives no reply. The game must finish and leave the tab screen on top.
        Dart(AppRunner.top as FlutterGameActivity).send("closeView", awaitReply = false)
        assertTrue(AppRunner.top is LaunchActivity)
    }

    /** Whether the app keeps the won code as used. */
    private fun storedUsed() =
        JSONArray(SharedPrefManager.getStringFromPreferencesById(AppRunner.app, "PROMOTION_CODES_JSON", null)).getJSONObject(0).getBoolean("used")

    @Test
    fun wonCodeIsAppliedToTheCartAndMarkedUsed() {
        winCode()
        // The item is added through the shared cart view model instead of the UI, so the cart is
        // not empty when it is opened.
        Shopper.viewModel(CartViewModel::class.java).addToCart("2002-01-32", 1, "2002-01", arrayListOf("Herren"))
        Shopper.tap("Warenkorb")
        Shopper.tap("Meine Rabattcodes")
        assertTrue(AppRunner.top is PromotionCodeActivity)
        Shopper.waitFor("15% Rabatt")

        Shopper.tap("Online einlösen")
        // settle false keeps the clock still. That way the snackbar confirming the code is not
        // hidden before waitForMessage sees it.
        Shopper.tap("Zum Warenkorb hinzufügen", settle = false)
        Shopper.waitForMessage("Der Rabattcode wurde Ihrem Warenkorb hinzugefügt.")
        val code = (AppRunner.backend.recorded("/cart/coupon").single()["body"] as Map<*, *>)["couponCode"] as String
        assertTrue(code.startsWith("GEWINN"))
        Shopper.waitFor("Als eingelöst markieren")

        // Undo clears the stored used flag. Redeeming in store sets it again, but only after its
        // confirmation.
        Shopper.tap("Rückgängig")
        AppRunner.waitFor(what = "the code unused") { !storedUsed() }
        Shopper.tap("In der Filiale einlösen")
        Shopper.tap("Verstanden")
        AppRunner.waitFor(what = "the code used") { storedUsed() }
        assertTrue(Shopper.shows("Als eingelöst markieren"))

        AppRunner.top.finish()
        AppRunner.followStarted()
        // Reloads the cart so it shows the coupon line with the won code and its 15 %.
        Shopper.viewModel(CartViewModel::class.java).getCart()
        Shopper.waitFor("Gutschein $code (-15 %)")
    }
}
