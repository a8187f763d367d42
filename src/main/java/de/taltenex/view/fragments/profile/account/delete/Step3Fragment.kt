/*
 * Shows the final confirmation screen of an account-deletion flow inside a tab. It sets up the
 * tab's action bar, inflates a view binding, and sends both the back-to-profile button and the
 * system back press to the launch activity's profile screen. A page-view event is sent at most
 * once per visible period, guarded by a flag that selection and pause reset.
 */
package de.taltenex.view.fragments.profile.account.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.databinding.FragmentStep3Binding
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.view.fragments.TabFragment

class Step3Fragment : TabFragment(), View.OnClickListener {

    private var _binding: FragmentStep3Binding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private var progressOverlay: View? = null
    /**
     * Set once a page view has been sent, and cleared in onPause and on each onSelect, so the next
     * start or selection can send again.
     */
    private var tracked: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setActionbarStyle()
        // Any arguments bundle, even an empty one, hides the blocking overlay.
        if (arguments != null) {
            hideBlockingProgressOverlay()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressOverlay = view.findViewById(R.id.progressView)
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached on every resume, and setting it again replaces the previous
        // one, so listeners do not pile up.
        binding.backToProfile.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.backToProfile) {
            (activity as? LaunchActivity)?.openProfile()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view tree is not held after destruction; the binding getter then throws
        // if used.
        _binding = null
    }

    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)
        tracked = false
        trackView()
    }

    override fun onSelect() {
        setActionbarStyle()
        super.onSelect()
        tracked = false
        trackView()
    }

    override fun onStart() {
        super.onStart()
        trackView()
    }

    override fun onPause() {
        super.onPause()
        tracked = false
    }

    private fun setActionbarStyle() {
        context?.let {
            color = ContextCompat.getColor(it, R.color.profile_primary)
        }
        applyInset = true
        title = getString(R.string.profile_management_account_delete_success)
        layout = R.layout.fragment_profile

        //Hide the back-button in the header
        homeAsUpEnabled = false
        menuId = null
    }

    override fun onBackPressed() {
        (activity as? LaunchActivity)?.openProfile()
    }

    private fun trackView() {
        // Sends only when tracking is allowed and nothing has been sent yet. The flag is set only
        // when the profile tab is active, so an inactive tab leaves it false for a later try.
        if (trackingManager.checkTracking() && !tracked) {

            val activity = activity as? LaunchActivity
            activity?.also {

                if (it.checkActiveTab(R.id.action_profile)) {
                    val content = ProfileViewTracking.KontoMeineDatenVerwaltenBestaetigungLoeschen.key
                    trackingViewModel.sendPageViewData(
                        FeatureConfigurationManager.profilePageViewsTrackingDataString[content]
                    )

                    tracked = true
                }
            }
        }
    }

    companion object {

        fun newInstance(params: Bundle?) = Step3Fragment().apply {
            arguments = params
        }
    }

}
