package de.taltenex.shell

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.activities.ForceUpdateActivity
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.MaintenanceActivity
import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * Job 4: the config's version check (the backend compares the app's X-EFApp-Build with its
 * builds) and the backend's maintenance (503).
 */
@RunWith(AppTestRunner::class)
class ConfigTest {

    private fun updateDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun anUpdateIsOfferedOnceADay() {
        Shell.fresh(returning = true)
        AppRunner.backend.setBuilds(1500, 2000)
        Shell.start()
        Shell.waitFor("the update dialog") { updateDialog() != null }
        assertEquals("Update verfügbar", updateDialog()!!.findViewById<TextView>(R.id.dialog_update_available_headline_textView).text)
        updateDialog()!!.findViewById<View>(R.id.update_available_link).performClick()
        assertEquals(null, updateDialog())

        // on the same day the next start does not ask again, once the config's answer is in
        Shell.launch.finish()
        Shell.follow()
        ShadowDialog.reset()
        val configs = AppRunner.backend.recorded("/config").size
        Shell.start()
        Shell.waitFor("the config call") { AppRunner.backend.recorded("/config").size > configs }
        Shell.follow()
        assertEquals(null, updateDialog())
        assertTrue(AppRunner.top is LaunchActivity)
    }

    @Test
    fun aReloadedConfigIsAppliedOnceHoweverOftenTheShellWasResumed() {
        Shell.fresh(returning = true)
        Shell.start()
        val navigations = { AppRunner.backend.recorded("/page-navigation").size }
        Shell.waitFor("the config") { navigations() > 0 }
        val before = navigations()
        // each resume of the shell applies the config at hand again, e.g. after a screen on top
        val shell = AppRunner.stack.first { it.get() is LaunchActivity }
        repeat(2) { shell.pause().resume() }
        Shell.waitFor("the two resumes' page navigation") { navigations() >= before + 2 }
        Shell.follow()

        // the config is loaded again, as onResume does when the app comes back from the
        // background, and now differs (an update is offered): it is applied once
        AppRunner.backend.setBuilds(1500, 2000)
        val applied = navigations()
        ViewModelProvider(Shell.launch)[FeatureToggleViewModel::class.java].loadConfig()
        Shell.waitFor("the new config's page navigation") { navigations() > applied }
        Shell.follow()
        assertEquals(applied + 1, navigations())
    }

    @Test
    fun aBuildBelowTheMinimumMustUpdate() {
        Shell.fresh(returning = true)
        AppRunner.backend.setBuilds(2000, 2000)
        Shell.start()
        Shell.waitFor("the force update") { AppRunner.top is ForceUpdateActivity }
        assertTrue("Update erforderlich" in AppRunner.texts(AppRunner.top))
        // leaving ForceUpdateActivity ends the process, so the test ends here
    }

    @Test
    fun maintenanceShowsWhileTheBackendAnswers503AndClosesWhenItEnds() {
        Shell.fresh(returning = true)
        AppRunner.backend.setMaintenance(true)
        Shell.start()
        Shell.waitFor("the maintenance screen") { AppRunner.top is MaintenanceActivity }
        assertTrue("Da ist etwas schiefgelaufen" in AppRunner.texts(AppRunner.top))

        AppRunner.backend.setMaintenance(false)
        // the held requests are sent again every 60 s; the first answer ends the maintenance
        Shell.waitFor("the end of maintenance", millis = 90_000) { AppRunner.top is LaunchActivity }
        assertEquals(1, Shell.startedClasses().count { it == "MaintenanceActivity" })
    }

    @Test
    fun maintenanceShowsOnceHoweverOftenTheShellWasResumed() {
        Shell.fresh(returning = true)
        Shell.start()
        Shell.waitFor("the config") { AppRunner.backend.recorded("/page-navigation").isNotEmpty() }
        val shell = AppRunner.stack.first { it.get() is LaunchActivity }
        repeat(2) { shell.pause().resume() }
        Shell.follow()

        // the next resume starts a new session, whose login the backend answers with 503
        AppRunner.backend.setMaintenance(true)
        shell.pause().resume()
        Shell.waitFor("the maintenance screen") { AppRunner.top is MaintenanceActivity }
        Shell.follow()
        assertEquals(1, Shell.startedClasses().count { it == "MaintenanceActivity" })

        AppRunner.backend.setMaintenance(false)
        Shell.waitFor("the end of maintenance", millis = 90_000) { AppRunner.top is LaunchActivity }
    }
}
