package de.taltenex.shell

import android.content.Intent
import android.os.Bundle
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.features.core.presentation.PrivacyBottomSheetFragment
import de.taltenex.stubs.backend.BackendServer
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 3: a link handed to StartActivity is resolved through the router endpoint and the
 * dispatcher opens its screen: in a tab of the shell, or in an activity of its own.
 */
@RunWith(AppTestRunner::class)
class DeeplinkTest {

    private val shop = "https://www.de.shop.example"

    /** Opens [link] while the app runs, returns the intents it started. */
    private fun open(link: String): List<Intent> {
        Shell.started.clear()
        Shell.start(link)
        Shell.waitFor("the router's answer for $link") { AppRunner.backend.recorded("/router").any { decoded(it) == link } }
        Shell.follow(1500)
        return Shell.started.drop(1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun decoded(record: Map<String, Any>) =
        String(Base64.getDecoder().decode((record["query"] as Map<String, List<String>>)["url"]!!.single()))

    @Test
    fun shopLinksOpenTheirScreenInTheirTab() {
        Shell.fresh(returning = true)
        // a cold start with a product link
        Shell.start("$shop/p/1001-01")
        Shell.waitFor("the product") { Shell.screen() == "ChildStackFragmentSearch/ProductDetailFragment" }
        Shell.waitFor("its name") { "Basic T-Shirt" in AppRunner.texts(AppRunner.top) }

        // then links while the app runs
        val expected = linkedMapOf(
            "$shop/c/110" to "ChildStackFragmentSearch/SearchResultFragment",
            "$shop/tw/tw-sommer" to "ChildStackFragmentFeed/ThemeWorldRefreshFragment",
            "$shop/warenkorb" to "ChildStackFragmentShopping/CartFragment",
            "$shop/merkzettel" to "ChildStackFragmentWishlist/WishlistFragment",
            "$shop/kategorien" to "ChildStackFragmentSearch/ProductCategoriesFragment",
            "$shop/" to "ChildStackFragmentFeed/NewsFragment",
            "$shop/hilfe" to "ChildStackFragmentProfile/HelpFragment",
        )
        val opened = expected.keys.associateWith { open(it); Shell.screen() }
        assertEquals(expected, opened)
    }

    @Test
    fun otherLinksOpenTheirActivitiesAndUnknownOnesFallBack() {
        Shell.fresh(returning = true)
        Shell.start()

        // a page behind the login asks for the login first
        open("$shop/konto/daten").single().let {
            assertEquals("CheckoutAuthActivity", it.component?.shortClassName?.substringAfterLast('.'))
            assertEquals(0, it.getIntExtra("ARG_AUTHENTICATION_TARGET", -1))
        }
        open("$shop/checkout").single().let {
            assertEquals("CheckoutAuthActivity", it.component?.shortClassName?.substringAfterLast('.'))
            assertEquals("$shop/checkout", it.getStringExtra("ARG_CHECKOUT_LINK"))
        }
        open("$shop/spiel/konfetti").single().let {
            assertEquals("FlutterGameActivity", it.component?.shortClassName?.substringAfterLast('.'))
            assertTrue(it.getLongExtra("gameEndDate", 0) > System.currentTimeMillis())
        }
        open("$shop/datenschutz-einstellungen")
        assertNotNull(Shell.launch.supportFragmentManager.findFragmentByTag("PrivacyBottomSheetFragment") as? PrivacyBottomSheetFragment)
        // shop pages without an app screen, known or not, open in the in-app web view
        for ((link, title) in listOf("$shop/agb" to "AGB", "$shop/gibtsnicht" to "")) {
            val web = open(link).single().getBundleExtra("bundle") ?: Bundle()
            assertEquals(listOf(link, title), listOf(web.getString("ARG_URL"), web.getString("ARG_TITLE")))
        }
        // other hosts go to the browser
        open("https://example.org/angebot").single().let {
            assertEquals(listOf(Intent.ACTION_VIEW, "https://example.org/angebot"), listOf(it.action, it.dataString))
        }

        // without an answer from the router a link goes to the browser as it is
        AppRunner.backend.stop()
        try {
            Shell.started.clear()
            Shell.start("$shop/p/1001-01")
            Shell.waitFor("the browser") { Shell.started.any { it.action == Intent.ACTION_VIEW && it.dataString == "$shop/p/1001-01" } }
        } finally {
            BackendServer.start()
        }
    }
}
