/*
 * Opens theme world pages in three ways: from the feed teaser, by shop link, and from a web page
 * through its JavaScript bridge. It checks their texts, the loading of the next page, the filter
 * call and the layout of a three-teaser grid. It also checks that a theme world opened from a web
 * page comes up as a ModalActivity. Recorded /theme-world calls confirm what the app asked for.
 */
package de.taltenex.catalog

import android.webkit.WebView
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.activities.ModalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ThemeWorldTest {

    @Test
    fun themeWorldPagesOpenFromTheFeedAndByLinkWithTheirProductsAndFilters() {
        Screen.start()
        Screen.waitFor("Willkommen bei Taltenex")
        Screen.click("Jetzt entdecken")
        Screen.waitFor("Unsere Lieblinge für warme Tage.")
        // Screen.find scrolls the page's lists down, at most twelve times, until the text shows.
        assertTrue(Screen.find("Nur solange der Vorrat reicht.") != null)
        // its whole range is more than a page: the end of the first page loads the next
        AppRunner.waitFor(what = "the next page") { Screen.find("Jungen-Jeans") != null }
        // Query values are lists of strings, so page 2 is matched as listOf("2").
        assertTrue(AppRunner.backend.recorded("/theme-world").any { (it["query"] as Map<*, *>)["page"] == listOf("2") })

        AppRunner.launch("https://www.de.shop.example/tw/tw-damen")
        Screen.waitFor("Lieblingsstücke für jeden Tag")
        assertTrue(Screen.find("Chino-Hose") != null)
        Screen.toolbarAction(R.id.menu_search_filter)
        Screen.click("Farbe, Grün")
        // With one product left, the button shows the single-product text, which has no count.
        Screen.waitFor(AppRunner.app.getString(R.string.search_filter_single_product_button))
        Screen.click(AppRunner.app.getString(R.string.search_filter_single_product_button))
        // Waits until a theme-world request carries the chosen colour in its query.
        AppRunner.waitFor(what = "filtered page") { AppRunner.backend.recorded("/theme-world").any { it["query"].toString().contains("Grün") } }

        // a grid of three teasers shows the third one once, alone in its row
        AppRunner.launch("https://www.de.shop.example/tw/tw-kinder")
        Screen.waitFor("Bunt und robust")
        assertNotNull(Screen.find("Baby-Body 3er-Pack"))
        // Collects the top edge of every node labelled with this teaser; equal lists after
        // distinct mean that no two such nodes share a row.
        val rows = AppRunner.windows().flatMap(AppRunner::nodes).filter { "Baby-Body 3er-Pack" in AppRunner.labels(it) }.map { it.boundsInRoot.top }
        assertEquals(rows.distinct(), rows)
    }

    @Test
    fun aThemeWorldLinkedFromAWebPageOpensAsAModal() {
        Screen.start()
        Screen.waitFor("Willkommen bei Taltenex")
        AppRunner.launch("https://www.de.shop.example/versand")
        AppRunner.waitFor(what = "web page") { Screen.view { it is WebView } != null }
        val web = Screen.view { it is WebView } as WebView
        // Fetches the object the page registered under "EFBridge" and calls its call method by
        // reflection with the JSON a page would send.
        val bridge = shadowOf(web).getJavascriptInterface("EFBridge")
        bridge.javaClass.getMethod("call", String::class.java)
            .invoke(bridge, """{"type":"openUrl","data":{"url":"https://www.de.shop.example/tw/tw-herren"}}""")
        // followStarted runs inside the wait, so the activity that the bridge starts is created
        // while the test polls for it.
        AppRunner.waitFor(what = "modal theme world") { AppRunner.followStarted(); AppRunner.top is ModalActivity }
        Screen.waitFor("Gut angezogen")
    }
}
