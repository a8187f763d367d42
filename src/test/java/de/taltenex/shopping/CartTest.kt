/*
 * Works the cart tab through the Shopper helpers on a fixed screen size and checks both what the
 * screen shows and what the app sent to the stub backend. Cart changes come either from tapping
 * labels or from calling CartViewModel directly, and each test then waits for the text that
 * results. Requests are read back with body, which takes the newest recorded call to a path.
 */
package de.taltenex.shopping

import androidx.fragment.app.FragmentManager
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.features.cart.presentation.CartViewModel
import de.taltenex.view.Add2CartLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CartTest {

    /**
     * last throws if the path was never called; callers then use single to require exactly one
     * entry in that body.
     */
    private fun body(path: String) = AppRunner.backend.recorded(path).last()["body"] as List<*>

    @Test
    fun cartShowsChangesAndRemovesItems() {
        Shopper.start()
        Shopper.tap("Warenkorb")
        Shopper.waitFor("Ihr Warenkorb ist leer")

        // what the product page's "In den Warenkorb" does
        Shopper.viewModel(CartViewModel::class.java).addToCart("1001-02-M", 1, "1001-02", arrayListOf("Damen", "1001"))
        Shopper.waitFor("Basic T-Shirt")
        assertTrue(Shopper.texts().containsAll(listOf("1x", "M", "7,99 €")))

        Shopper.tap("1x")
        Shopper.tap("Menge:3")
        // Three pieces at 7,99 € each give 3 × 7,99 = 23,97 €, so this text shows that the new
        // quantity reached the total.
        Shopper.waitFor("23,97 €")
        val update = body("/cart/update").single() as Map<*, *>
        // The recorded body holds the quantities as Double values, so 3 and 1 are compared as 3.0
        // and 1.0.
        assertEquals(listOf("1001-02-M", 3.0, 1.0, "1001-02-M"),
            listOf(update["oldVariantId"], update["quantity"], update["oldQuantity"], update["newVariantId"]))
        assertTrue("badge counts the pieces", Shopper.texts().contains("3"))

        Shopper.tap("Größe: M", exact = false)
        Shopper.tap("Größe wählen:L")
        Shopper.waitFor("Größe: L")
        assertEquals("1001-02-L", (body("/cart/update").single() as Map<*, *>)["newVariantId"])

        Shopper.tap("Entfernen, zum Entfernen aus dem Warenkorb doppeltippen")
        Shopper.waitFor("Ihr Warenkorb ist leer")
        assertEquals("1001-02-L", (body("/cart/delete").single() as Map<*, *>)["variantId"])
        assertFalse("no badge on an empty cart", Shopper.texts().contains("3"))
    }

    /** The layer the product page shows after an add, once it is shown. */
    private fun layer(fm: FragmentManager = Shopper.launch.supportFragmentManager): Add2CartLayer? =
        fm.fragments.filter { it.isAdded }.firstNotNullOfOrNull { it as? Add2CartLayer ?: layer(it.childFragmentManager) }

    @Test
    fun theLayerAfterAnAddHasTheRecommendations() {
        Shopper.start()
        Shopper.open("https://www.de.shop.example/p/1003-01")
        Shopper.tap("In den Warenkorb")
        Shopper.waitFor("Das könnte dir auch gefallen")
        // layer searches the added fragments, and then their child managers depth first, for an
        // Add2CartLayer; the non-null assertion fails if no such layer is among them.
        val state = layer()!!.viewModel.recommendation.value
        assertTrue(state.products.isNotEmpty() && state.hasData)
    }

    @Test
    fun cleanupMovesSoldOutItemsToTheWishlist() {
        Shopper.start()
        // Ben's cart from an earlier visit holds a candle that has sold out since
        Shopper.login("ben.beispiel@example.com", "Winter2024!")
        // back to the app later: the tabs load his cart
        AppRunner.launch()
        AppRunner.settle(2000)
        Shopper.tap("Warenkorb")
        Shopper.waitFor("„Duftkerze Vanille“ ist bald wieder verfügbar")

        Shopper.tap("Auf den Merkzettel")
        AppRunner.waitFor(what = "cart cleaned up") { !Shopper.shows("Duftkerze Vanille") }
        assertTrue(Shopper.shows("Leinenbluse"))
        // The same variant id in the wishlist add and the cart delete shows the move as two calls:
        // the item goes onto the wishlist and then leaves the cart.
        assertEquals("4002-01-Einheitsgröße", (body("/wishlist/add").single() as Map<*, *>)["variantId"])
        assertEquals("4002-01-Einheitsgröße", (body("/cart/delete").single() as Map<*, *>)["variantId"])
    }

    @Test
    fun addBeyondStockShowsTheCartError() {
        Shopper.start()
        Shopper.tap("Warenkorb")
        // only 3 pieces of the pink T-shirt in L are left
        Shopper.viewModel(CartViewModel::class.java).addToCart("1001-03-L", 5, "1001-03", arrayListOf("Damen"))
        Shopper.waitFor("Der Warenkorb konnte nicht geladen werden.")
    }

    @Test
    fun anAddIsCutDownToWhatTheStockAndTheLimitOf15Leave() {
        Shopper.start()
        // what the product page checks before its "In den Warenkorb" (stock, amount asked for, pieces in the cart)
        val cart = Shopper.viewModel(CartViewModel::class.java)
        // With 3 in stock and 2 already in the cart, only 3 − 2 = 1 of the 2 asked for can be
        // added.
        assertEquals(1, cart.checkQuantityBeforeAdd(3, 2, 2).amountToAdd)
        // With 20 in stock and 10 in the cart, the limit of 15 leaves 15 − 10 = 5 of the 10 asked
        // for, and the result carries MaxReached.
        val atLimit = cart.checkQuantityBeforeAdd(20, 10, 10)
        assertEquals(listOf(5, CartViewModel.QuantityWarning.MaxReached), listOf(atLimit.amountToAdd, atLimit.warning))
    }
}
