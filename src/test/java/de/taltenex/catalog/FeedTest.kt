/*
 * Checks the start feed on a phone-sized Robolectric screen: its news and coming-soon tabs for a
 * guest, and the personal greeting and order card once a user has logged in. Each test starts the
 * app through Screen and waits for texts rather than sleeping, since the feed arrives
 * asynchronously.
 */
package de.taltenex.catalog

import com.google.android.material.tabs.TabLayout
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FeedTest {

    private fun comingSoonTab() {
        // Tab index 1 is the second tab, and the double-bang fails if there are fewer than two;
        // waiting for one of its products makes sure it has loaded before anything is asserted.
        AppRunner.top.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        Screen.waitFor("Oxford-Hemd")
    }

    @Test
    fun feedShowsNewsAndComingSoon() {
        Screen.start()
        Screen.waitFor("Willkommen bei Taltenex")
        assertTrue(Screen.shows("Sommerkleid Blumen"))
        comingSoonTab()
        assertTrue(Screen.shows("Regenjacke Kinder"))
    }

    @Test
    fun feedIsPersonalisedWithTheOrderCardAfterLogin() {
        Screen.start()
        // The empty callback ignores the result, and the wait below polls the session state
        // instead.
        Screen.launch.sessionManager.login("anna.muster@example.com", "Sommer2024!") {}
        AppRunner.waitFor(what = "Anna's login") { Screen.launch.sessionManager.isLoggedInAsUser }
        // the feed is fetched once a start, for the session it finds: Anna's comes at the next start
        Screen.launch.finish()
        AppRunner.followStarted()
        AppRunner.launch()
        // This greeting names the user, so it can only show once the feed was fetched for her
        // session at this new start.
        Screen.waitFor("Hallo Anna!")
        assertTrue(Screen.shows("Abholbereit bis"))
    }
}
