package de.taltenex.view.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.taltenex.R
import de.taltenex.activities.OnBoardingActivity
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.view.fragments.BaseFragment

class PushPermissionFragment : BaseFragment() {

    companion object {
        fun newInstance() = PushPermissionFragment()

        /**
         * This flag lives in the companion, so it is shared by all instances in the process.
         * It is reset when consumed on resume, so a later instance does not advance on its own.
         */
        var openSettings = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_onboarding_push, container, false).apply {
        findViewById<View?>(R.id.next_confirm)?.setOnClickListener {
            // The flag must be set before leaving, so the onResume that follows the settings
            // screen advances.
            openSettings = true
            activity?.let { NotificationHelper.showSystemSettings(it, "push") }
        }
        findViewById<View?>(R.id.next_manual)?.setOnClickListener {
            nextFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the system settings continues the onboarding
        if (openSettings) {
            openSettings = false
            nextFragment()
        }
    }

    /**
     * The plain cast throws if the host is not an OnBoardingActivity.
     */
    private fun nextFragment() {
        (activity as OnBoardingActivity).openNextFragment()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 4711 advances. Any other code goes to the base class.
        if (requestCode == 4711) {
            nextFragment()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
