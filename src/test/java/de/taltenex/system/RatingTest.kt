package de.taltenex.system

import com.google.android.material.tabs.TabLayout
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.model.utils.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/**
 * Job 6: a set reminder asks Play's in-app review for a rating. Without the Play Store (as here)
 * the request fails: nothing is stored, so the next good moment asks again.
 */
@RunWith(AppTestRunner::class)
class RatingTest {
    @Test
    fun aSetReminderAsksForARatingWhoseFailureStoresNothing() {
        Ui.start()
        Ui.launch.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        Ui.tap("Erhältlich ab ", exact = false)
        Ui.waitFor(", Erinnerung aktiv")
        Ui.waitFor("the review request") { ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview" in it.msg } }
        Ui.waitFor("its failure") { ShadowLog.getLogsForTag("PlayCore").any { "Play Store app is either not installed" in it.msg } }
        assertEquals(0L, SharedPrefManager.getLongFromPreferencesById(AppRunner.app, "RATING_TIMESTAMP", 0))
    }
}
