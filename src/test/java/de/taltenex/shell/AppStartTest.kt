package de.taltenex.shell

import android.appwidget.AppWidgetManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import coil.Coil
import coil.decode.SvgDecoder
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.databinding.ActivityBottombarBinding
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.view.views.BonusCardWidget
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 1: MainApplication → StartActivity → LaunchActivity with its five tabs and badges. */
@RunWith(AppTestRunner::class)
class AppStartTest {

    private fun bff(path: String, json: String, token: String?) {
        val request = Request.Builder().url("https://api-consumer-app.shop.example/$path")
            .header("Authorization", "Bearer $token").post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue("$path: ${it.code}", it.isSuccessful) }
    }

    @Test
    fun appStartsToTheTabShellWithItsBadges() {
        Shell.fresh(returning = true)
        FeatureConfigurationManager.featureFlags = null
        Shell.start()

        // MainApplication.onCreate ran through Braze, Timber and Firebase to the widget refresh
        assertTrue(shadowOf(AppRunner.app).broadcastIntents.any {
            it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE && it.component?.className == BonusCardWidget::class.java.name
        })
        assertTrue(Coil.imageLoader(AppRunner.app).components.decoderFactories.any { it is SvgDecoder.Factory })
        // StartActivity hands over to the shell and goes; a returning user sees no onboarding
        assertEquals(listOf("LaunchActivity"), Shell.startedClasses())
        assertEquals(listOf(Shell.launch), AppRunner.stack.map { it.get() })

        // the resource pipeline: LaunchActivity shows activity_bottombar, inflated through its
        // committed binding, which finds each of its views under its id and type
        val binding = ActivityBottombarBinding.inflate(Shell.launch.layoutInflater)
        assertEquals(listOf(R.id.contentContainer, R.id.progressView), listOf(binding.contentContainer.id, binding.progressView.id))
        val bottomBar = Shell.launch.findViewById<ComposeView>(R.id.bottomBar)
        assertEquals(listOf("Neu", "Suche", "Merkzettel", "Warenkorb", "Profil"), Shell.texts(bottomBar))
        assertEquals(
            mapOf(
                "ChildStackFragmentFeed" to "NewsFragment", "ChildStackFragmentSearch" to "ProductCategoriesFragment",
                "ChildStackFragmentWishlist" to "WishlistFragment", "ChildStackFragmentProfile" to "ProfileFragment",
                "ChildStackFragmentShopping" to "CartFragment",
            ),
            Shell.launch.supportFragmentManager.fragments.associate { it.tag to it.childFragmentManager.fragments.single().javaClass.simpleName },
        )
        assertEquals("ChildStackFragmentFeed/NewsFragment", Shell.screen())

        // the remote config and its feature toggles are applied
        Shell.waitFor("the config") { FeatureConfigurationManager.featureFlags != null }
        assertEquals(true, FeatureConfigurationManager.featureFlags?.shopNl)
        assertEquals(false, FeatureConfigurationManager.featureFlags?.bigBang)
        assertTrue(FeatureConfigurationManager.isBingoAllowed)
        assertTrue(AppRunner.backend.recorded("/page-navigation").isNotEmpty())
        // applying it leaves the tabs resumed, as the shell is
        assertEquals(setOf(Lifecycle.State.RESUMED), Shell.launch.supportFragmentManager.fragments.map { it.lifecycle.currentState }.toSet())

        // a customer who logged in before sees on the cart tab at the next start what his cart
        // holds in stock (one item; his candle is sold out), and on the wishlist tab, once it loads,
        // the two items he put there meanwhile; each badge sits before its tab's name
        Shell.launch.customerLoginDataRepository.saveUserData("ben.beispiel@example.com", "Winter2024!")
        Shell.launch.finish()
        Shell.start()
        val bar = { Shell.texts(Shell.launch.findViewById<ComposeView>(R.id.bottomBar)) }
        Shell.waitFor("the cart's badge") { bar() == listOf("Neu", "Suche", "Merkzettel", "1", "Warenkorb", "Profil") }
        bff("wishlist/add", """[{"variantId":"1001-01"},{"variantId":"1002-01"}]""", Shell.launch.customerLoginDataRepository.getAuthAccessToken())
        Shell.click("Merkzettel")
        Shell.waitFor("the wishlist's badge") { bar() == listOf("Neu", "Suche", "2", "Merkzettel", "1", "Warenkorb", "Profil") }
    }
}
