/*
 * Follows a coming-soon reminder from the second tab to the notification it posts. Tapping an item
 * and waiting for the reminder label schedules a job, and running that job sets an alarm for 8:30
 * on the release day. Once the alarms are cancelled, the boot broadcast plus another job run must
 * set the same trigger time. Firing the alarm posts the notification, and its content intent opens
 * the feed.
 */
package de.taltenex.system

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import com.google.android.material.tabs.TabLayout
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 2: a coming-soon reminder is an alarm (set again after a boot) that posts its notification. */
@RunWith(AppTestRunner::class)
class ReminderTest {
    private val alarmManager get() = AppRunner.app.getSystemService(AlarmManager::class.java)
    /**
     * A getter, so each read asks the shadow again and sees alarms cancelled or set since the last
     * check.
     */
    private val alarms get() = shadowOf(alarmManager).scheduledAlarms

    @Test
    fun comingSoonReminderSurvivesABootAndItsNotificationOpensTheFeed() {
        Ui.start()
        Ui.launch.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        Ui.tap("Erhältlich ab ", exact = false)
        Ui.waitFor(", Erinnerung aktiv")
        Ui.waitFor("the reminder's job") { AppRunner.app.getSystemService(JobScheduler::class.java).allPendingJobs.isNotEmpty() }
        Ui.runJobs()
        Ui.waitFor("the reminder's alarm") { alarms.isNotEmpty() }
        // at 8:30 on the release day of the first coming-soon item
        val at = Calendar.getInstance().apply { timeInMillis = alarms.single().triggerAtMs }
        assertEquals(listOf(8, 30), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
        assertTrue(at.timeInMillis > System.currentTimeMillis())

        // a reboot drops the alarms; the boot broadcast sets them again
        alarms.toList().forEach { alarmManager.cancel(it.operation) }
        AppRunner.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        Ui.follow()
        Ui.runJobs()
        // Waiting for exactly one alarm also fails if the boot path adds a second alarm beside the
        // first.
        Ui.waitFor("the alarm again") { alarms.size == 1 }
        assertEquals(at.timeInMillis, alarms.single().triggerAtMs)

        // Leaves the feed first, so reaching it at the end shows that the notification's intent
        // navigated there.
        Ui.tap("Profil")
        // Sending the alarm's pending intent by hand stands in for the alarm going off.
        alarms.single().operation!!.send()
        val notifications = shadowOf(AppRunner.app.getSystemService(NotificationManager::class.java))
        Ui.waitFor("the reminder") { notifications.allNotifications.isNotEmpty() }
        val reminder = notifications.allNotifications.single()
        assertEquals("Oxford-Hemd", reminder.extras.getCharSequence("android.title").toString())

        reminder.contentIntent.send()
        Ui.waitFor("the feed") { Ui.screen() == "ChildStackFragmentFeed/NewsFragment" }
        Ui.waitFor("Oxford-Hemd")
    }
}
