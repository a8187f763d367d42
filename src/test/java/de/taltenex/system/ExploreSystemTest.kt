package de.taltenex.system

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ExploreSystemTest {
    private fun step(name: String, block: () -> Unit) {
        try { block() } catch (t: Throwable) { println("!! $name failed: $t"); t.printStackTrace(System.out) }
        println("== $name [${AppRunner.top.javaClass.simpleName}]: ${AppRunner.texts(AppRunner.top)}")
    }

    private fun runJobs() {
        val js = AppRunner.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        for (job in js.allPendingJobs) {
            println("job ${job.id} ${job.service.className} ${job.extras}")
            js.cancel(job.id)
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().get()
            val params = JobParameters::class.java.getConstructor(
                android.os.IBinder::class.java, String::class.java, Int::class.javaPrimitiveType, PersistableBundle::class.java,
                Bundle::class.java, android.content.ClipData::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Array<android.net.Uri>::class.java,
                Array<String>::class.java, android.net.Network::class.java,
            ).newInstance(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
            println("onStartJob -> " + service.onStartJob(params))
        }
    }

    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        de.taltenex.shell.Shell.fresh(returning = true)
        de.taltenex.shell.Shell.start()
        val nm = AppRunner.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val am = AppRunner.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        println("canExact: " + am.canScheduleExactAlarms() + " notif: " + nm.areNotificationsEnabled())
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        de.taltenex.shell.Shell.waitFor("feed") { AppRunner.texts(AppRunner.top).any { it.contains("Willkommen") } }
        AppRunner.top.findViewById<com.google.android.material.tabs.TabLayout>(de.taltenex.R.id.tabLayout).getTabAt(1)!!.select(); AppRunner.settle(1500)
        step("remind") { Ui.click("Erinnere mich"); AppRunner.settle(2000) }
        step("jobs") { runJobs(); AppRunner.settle(3000) }
        println("alarms: " + shadowOf(am).scheduledAlarms.map { "${it.triggerAtTime} ${it.operation}" })
        step("fire") {
            val alarm = shadowOf(am).scheduledAlarms.first()
            alarm.operation!!.send()
            AppRunner.settle(2000)
            println("notifications: " + shadowOf(nm).allNotifications.map { shadowOf(it).contentTitle.toString() + "/" + shadowOf(it).contentText })
        }
        step("tapnotif") {
            shadowOf(nm).allNotifications.first().contentIntent.send()
            AppRunner.followStarted(); AppRunner.settle(3000)
        }
        step("boot") {
            AppRunner.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(AppRunner.app.packageName))
            AppRunner.settle(1000)
            runJobs(); AppRunner.settle(3000)
            println("alarms: " + shadowOf(am).scheduledAlarms.map { "${it.triggerAtTime} ${it.operation}" })
        }
        println("stack: " + AppRunner.stack.map { it.get().javaClass.simpleName })
        println("s2s: " + AppRunner.backend.recorded("/s2s/"))
        println("router: " + AppRunner.backend.recorded("/router"))
    }
}
