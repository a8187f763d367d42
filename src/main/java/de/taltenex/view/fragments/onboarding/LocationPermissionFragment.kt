/*
 * Shows the location step of onboarding. The manual button advances through the host
 * OnBoardingActivity and does nothing if the host is another activity. Permission results are
 * passed straight to the base class.
 */
package de.taltenex.view.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.taltenex.R
import de.taltenex.activities.OnBoardingActivity
import de.taltenex.view.fragments.BaseFragment

class LocationPermissionFragment : BaseFragment() {

    companion object {
        fun newInstance() = LocationPermissionFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_onboarding_location, container, false).apply {

        findViewById<View?>(R.id.next_confirm)?.setOnClickListener {
        }

        findViewById<View?>(R.id.next_manual)?.setOnClickListener {
            (activity as? OnBoardingActivity)?.openNextFragment()
        }
    }

    /**
     * Hands every result to BaseFragment unchanged; this class does not act on any request code
     * itself.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
