/*
 * Covers the search flows: the category tree leading to a theme world or to results, suggestions
 * while typing, popular terms on focus, paging and filtering results, and the no-results screen.
 * Every test first waits for the feed. Checks read the query maps of recorded /search calls, whose
 * values are lists of strings, and expected texts come from the app's string resources so that
 * they match its wording.
 */
package de.taltenex.catalog

import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SearchTest {

    private fun s(id: Int, vararg args: Any): String = AppRunner.app.getString(id, *args)

    private fun feed() {
        Screen.start()
        Screen.waitFor("Willkommen bei Taltenex")
    }

    /**
     * Focus first, as a tap does, then set the text and send the keyboard's search action from
     * that field.
     */
    private fun search(term: String) {
        Screen.focusField()
        Screen.type(term)
        Screen.submit()
    }

    /**
     * Gives the query map of each recorded /search call, in the order the calls were made.
     */
    private fun searches(): List<Map<*, *>> = AppRunner.backend.recorded("/search").map { it["query"] as Map<*, *> }

    @Test
    fun categoryTreeLeadsToAThemeWorldOrToResults() {
        feed()
        Screen.click("Suche")
        Screen.waitFor("Wohnen")
        Screen.click("Damen")
        Screen.waitFor("Hosen")
        Screen.click("Kleider")
        Screen.waitFor("Sommer, Sonne, Farben")
        assertTrue(AppRunner.backend.recorded("/theme-world").isNotEmpty())
        // Going back from the theme world returns to the category list, where the other category
        // is picked.
        AppRunner.top.onBackPressed()
        AppRunner.settle()
        Screen.click("Hosen")
        Screen.waitFor("Chino-Hose")
        // The category id arrives as a list such as [130]; toString and trim turn it into "130".
        assertEquals("130", searches().last()["categoryId"].toString().trim('[', ']'))
    }

    @Test
    fun searchSuggestsAsYouType() {
        feed()
        Screen.focusField()
        Screen.type("Kle")
        Screen.waitFor("Damen > Kleider")
        // The suggest call has to carry the typed prefix, here "Kle".
        assertEquals(listOf("Kle"), (AppRunner.backend.recorded("/search/suggest").last()["query"] as Map<*, *>)["query"])
        Screen.click("Kleid")
        Screen.waitFor("Strickkleid")
        assertTrue(Screen.shows("2 Produkte"))
    }

    @Test
    fun focusedSearchShowsPopularTerms() {
        feed()
        Screen.focusField()
        Screen.waitFor(s(R.string.search_statistic_header))
        assertTrue(Screen.shows("Jeans"))
    }

    @Test
    fun resultsPageOnAndFilter() {
        feed()
        search("Taltenex")
        Screen.waitFor("12 Produkte")
        // Screen.find scrolls the list down, which makes the app load the next page.
        AppRunner.waitFor(what = "the last page's product") { Screen.find("Duftkerze Vanille") != null }
        // A call without a page counts as page 1; distinct keeps the first time each page appears,
        // so this requires pages 1 and 2, in that order, and no others.
        assertEquals(listOf("[1]", "[2]"), searches().map { it["page"]?.toString() ?: "[1]" }.distinct())

        Screen.toolbarAction(R.id.menu_search_filter)
        Screen.click("Farbe, Blau")
        // The filter's button label includes the number of products the filter leaves, here 4.
        Screen.waitFor(s(R.string.search_filter_product_button, 4))
        Screen.click(s(R.string.search_filter_product_button, 4))
        Screen.waitFor("4 Produkte")
        assertTrue(searches().last()["filters"].toString().contains("Blau"))
    }

    @Test
    fun searchWithoutResultsShowsTheNoResultsScreenWithRecommendations() {
        feed()
        search("Socken")
        Screen.waitFor(s(R.string.search_no_result_headline))
        assertTrue(Screen.shows(s(R.string.search_zero_results_copy, "Socken")))
        Screen.waitFor("Vielleicht gefällt dir das")

        // a search link without results names its term too
        AppRunner.launch("https://www.de.shop.example/suche?q=socke")
        // The term shown is the q parameter of the link, not the one typed earlier.
        Screen.waitFor(s(R.string.search_no_result_copy, "socke"))
    }
}
