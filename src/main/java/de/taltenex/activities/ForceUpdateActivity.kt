/*
 * Hosts the force-update fragment inside the modal layout and ends the whole process on pause, so
 * the user either stays on this screen or leaves the app.
 */
package de.taltenex.activities

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.view.fragments.ForceUpdateFragment
import kotlin.system.exitProcess

@AndroidEntryPoint
class ForceUpdateActivity : Hilt_ForceUpdateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modal)
        // commitAllowingStateLoss lets the fragment be added even if the activity's state was
        // already saved.
        supportFragmentManager.beginTransaction().add(
            R.id.contentContainer,
            ForceUpdateFragment.newInstance(Bundle()),
            "ForceUpdateFragment"
        ).commitAllowingStateLoss()
    }

    // Leaving the screen terminates the app so an outdated version cannot be used.
    override fun onPause() {
        super.onPause()
        exitProcess(0)
    }
}
