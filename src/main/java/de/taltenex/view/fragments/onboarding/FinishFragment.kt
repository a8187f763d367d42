/*
 * Shows the last onboarding screen, whose confirm button asks the host for the next step; the
 * unchecked cast means the host must be an OnBoardingActivity.
 */
package de.taltenex.view.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.taltenex.R
import de.taltenex.activities.OnBoardingActivity
import de.taltenex.components.HxButton
import de.taltenex.view.fragments.BaseFragment

class FinishFragment : BaseFragment() {

    companion object {
        fun newInstance() = FinishFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_onboarding_finish, container, false).apply {
        findViewById<HxButton?>(R.id.next_confirm)?.setOnClickListener {
            (activity as OnBoardingActivity).openNextFragment()
        }
    }
}
