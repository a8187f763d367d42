package de.taltenex.data

import android.app.job.JobScheduler
import android.provider.Settings
import androidx.security.crypto.MasterKey
import com.google.android.material.tabs.TabLayout
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.features.promotion_code.data.repository.PromotionCodeRepositoryImpl
import de.taltenex.model.database.model.PromotionCodeData
import de.taltenex.model.service.NotifyDataReminderService
import de.taltenex.model.utils.SharedPrefManager
import java.security.KeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/** What the app keeps on the phone between starts: recent searches, reminders, seen orders, promotion codes. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StoredDataTest {
    private val app get() = AppRunner.app
    private val launch get() = AppRunner.stack.map { it.get() }.filterIsInstance<LaunchActivity>().last()

    @Before
    fun returningUser() = AppRunner.fresh()

    private fun pref(key: String) = SharedPrefManager.getStringFromPreferencesById(app, key, null)

    private fun start() {
        AppRunner.launch()
        AppRunner.waitFor(what = "guest session") { launch.sessionManager.isReady }
    }

    private fun restart() {
        launch.finish()
        AppRunner.followStarted()
        AppRunner.launch()
    }

    private fun reminderJobs() = app.getSystemService(JobScheduler::class.java).allPendingJobs
        .map { it.extras.getString(NotifyDataReminderService.ACTION) }

    private fun openSoonTab() {
        Ui.waitFor("Erinnere mich")
        launch.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppRunner.settle(1000)
    }

    @Test
    fun searchTermIsKeptAsARecentSearch() {
        start()
        Ui.search("Strickkleid")
        AppRunner.waitFor(what = "saved search") {
            SharedPrefManager.getStringListFromPreferences(app, "LAST_SEARCHES", null) == setOf("Strickkleid")
        }

        // back at the emptied search field, the suggestions start with it
        AppRunner.top.onBackPressed()
        AppRunner.settle()
        Ui.type("")
        AppRunner.waitFor(what = "recent search") { Ui.texts.dropWhile { it != "Wonach suchen Sie?" }.getOrNull(1) == "Strickkleid" }
    }

    @Test
    fun soonReminderIsStoredScheduledAndRemoved() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        start()
        openSoonTab()
        Ui.click("Erhältlich ab")
        AppRunner.waitFor(what = "stored reminder") { pref("NOTIFY_DATA_JSON")?.contains("soon-2003-01") == true }
        AppRunner.waitFor(what = "reminder job") { NotifyDataReminderService.CREATE in reminderJobs() }

        Ui.click("Erhältlich ab")
        AppRunner.waitFor(what = "removed reminder") { pref("NOTIFY_DATA_JSON") == null }
        assertTrue(NotifyDataReminderService.REMOVE in reminderJobs())
    }

    /** Without the exact-alarm permission the reminder is stored, but waits for the permission. */
    @Test
    fun reminderWithoutExactAlarmsAsksForThePermissionAndWaits() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        start()
        openSoonTab()
        Ui.click("Erhältlich ab")
        AppRunner.waitFor(what = "stored reminder") { pref("NOTIFY_DATA_JSON")?.contains("soon-2003-01") == true }
        assertFalse(NotifyDataReminderService.CREATE in reminderJobs())

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.dialog_activate).performClick()
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(app).nextStartedActivity.action)

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        AppRunner.stack.last().pause().resume()
        AppRunner.waitFor(what = "reminder job") { NotifyDataReminderService.CREATE in reminderJobs() }
    }

    /**
     * Opening Anna's order card marks her orders as seen: the picked-up and shipped ones leave it at
     * the next start, the one ready for pickup stays (alone, so the card has nothing more to open).
     */
    @Test
    fun seenOrdersLeaveTheOrderCardAtTheNextStart() {
        start()
        launch.sessionManager.login("anna.muster@example.com", "Sommer2024!") {}
        AppRunner.waitFor(what = "Anna's login") { launch.sessionManager.isLoggedInAsUser }
        restart()
        Ui.waitFor("Abholbereit bis")
        Ui.click("Alle Bestellungen anzeigen")
        AppRunner.waitFor(what = "seen orders") { pref("ORDER_SEEN_JSON").orEmpty().let { "80002" in it && "79950" in it } }
        assertFalse("80001" in pref("ORDER_SEEN_JSON")!!)

        restart()
        Ui.waitFor("Abholbereit bis")
        assertFalse("Alle Bestellungen anzeigen" in AppRunner.texts())
    }

    /** Codes a game left behind: the expired one is dropped at start, the valid one opens the list. */
    @Test
    fun validPromotionCodeShowsInTheProfileAndExpiredOnesAreDropped() {
        val now = System.currentTimeMillis()
        val day = 86_400_000L
        PromotionCodeRepositoryImpl(app).insert(
            listOf(
                PromotionCodeData("GEWINN15", 15, now - day, now + 5 * day, now - day, false),
                PromotionCodeData("ALT10", 10, now - 9 * day, now - day, now - 9 * day, false),
            )
        )
        start()
        Ui.click("Profil")
        Ui.scrollDown()
        Ui.waitFor("Meine Rabattcodes")
        AppRunner.waitFor(what = "expired code dropped") { pref("PROMOTION_CODES_JSON")?.contains("ALT10") == false }
        assertTrue(pref("PROMOTION_CODES_JSON")!!.contains("GEWINN15"))
    }

    /**
     * Secrets kept without the keystore key they were sealed with (a backup on a new phone): the
     * encrypted store starts anew, so the guest session can keep its tokens in it.
     */
    @Test
    fun encryptedStoreWithoutItsKeyStartsAnewAndTheGuestSessionBegins() {
        SharedPrefManager.saveEncryptedStringToPreferences(app, "USER_EMAIL", "anna.muster@example.com")
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        AppRunner.newProcess()
        start()
    }
}
