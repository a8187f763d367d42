/*
 * Shows the first step of deleting an account inside the profile tab: an HTML explanation rendered
 * with Compose and two buttons that either return to the profile or move on to Step2Fragment.
 * Further screens are pushed onto the ChildStackFragment registered under the tag
 * "ChildStackFragmentProfile". The action bar style is applied when the view is created and again
 * whenever the tab is selected. Page views go through trackView, and the tracked flag, which
 * onSelect and onPause reset, limits them to one per visit.
 */
package de.taltenex.view.fragments.profile.account.delete

import android.any.TAG
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.databinding.FragmentStep1Binding
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.themeworld.listener.InternalLinkTouchListener
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.fragments.profile.HelpFragment

class Step1Fragment : TabFragment(), View.OnClickListener {

    private var _binding: FragmentStep1Binding? = null
    /**
     * Valid only between bindViews and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var progressOverlay: View? = null
    /**
     * Set to true once a page view has been sent for the current visit, so repeated onStart or
     * onSelect calls don't send it twice.
     */
    private var tracked: Boolean = false

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setActionbarStyle()
        // A fragment built through newInstance with non-null params hides the blocking progress
        // overlay before its view is created.
        if (arguments != null) hideBlockingProgressOverlay()
        return super.onCreateView(
            inflater, container, savedInstanceState
        )
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because the returned root is attached by the caller, not by the
        // inflater.
        _binding = FragmentStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressOverlay = view.findViewById(R.id.progressView)
        view.findViewById<ComposeView?>(R.id.compose_view)?.apply {
            // Ties the composition's disposal to the view tree lifecycle, so it is released
            // together with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HtmlTextWidget(
                    modifier = Modifier.fillMaxWidth(),
                    rawText = getString(R.string.profile_management_step1_copy),
                    textSize = 15.sp,
                    textColor = taltenexBlack.toArgb(),
                    fontId = R.font.interstate_light,
                    textAlign = TextAlign.Left,
                    onTouchListener = InternalLinkTouchListener {
                        if (it == "ef://help") {
                            showHelpFragment()
                        } else {
                            deeplinkHandler.handlePseudoUrl(
                                context, it, "ChildStackFragmentProfile"
                            )
                        }
                    },
                )
            }
        }

        binding.apply {
            stopDelete.setOnClickListener(this@Step1Fragment)
            forwardDelete.setOnClickListener(this@Step1Fragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by this fragment.
        _binding = null
    }

    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)
        // Clears the flag so that each tab selection sends a fresh page view.
        tracked = false
        trackView()
    }

    override fun onSelect() {
        // Reapplies this step's colour, title and layout, because another screen may have changed
        // the shared action bar.
        setActionbarStyle()
        super.onSelect()
        tracked = false
        trackView()
    }

    override fun onStart() {
        super.onStart()
        // If onSelect has already tracked this visit, the tracked flag turns this call into a
        // no-op.
        trackView()
    }

    override fun onPause() {
        super.onPause()
        // Resets the flag so that returning to the screen, for example from Step2Fragment, counts
        // as a new view.
        tracked = false
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.forwardDelete -> showAccountDeleteConfirmationFragment()

            // Cancelling hands control to LaunchActivity; if the host is another activity, nothing
            // happens.
            R.id.stopDelete -> {
                (activity as? LaunchActivity)?.openProfile()
            }
        }
    }

    private fun showHelpFragment() {
        activity?.let { activity ->
            val fragment = activity.supportFragmentManager.findFragmentByTag("ChildStackFragmentProfile") as ChildStackFragment
            fragment.addChildFragment(HelpFragment.newInstance(), "HelpFragment", true, true)
        }
    }

    private fun showAccountDeleteConfirmationFragment(params: Bundle? = null) {
        activity?.let { activity ->
            val fragment = activity.supportFragmentManager.findFragmentByTag("ChildStackFragmentProfile") as ChildStackFragment
            fragment.addChildFragment(
                Step2Fragment.newInstance(params), Step2Fragment.TAG, true, true
            )
        }
    }

    private fun setActionbarStyle() {
        context?.let { setColor(ContextCompat.getColor(it, R.color.profile_primary)) }
        setApplyInset(true)
        setTitle(getString(R.string.profile_management_account_delete))
        setLayout(R.layout.fragment_profile)
        setHomeAsUpEnabled(true)
        setMenuId(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation behaves like the back button, and the event is still passed on to
            // super.
            activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    // Sends the page view once while the profile tab is active
    private fun trackView() {
        if (trackingManager.checkTracking() && !tracked) {
            (activity as? LaunchActivity)?.let { activity ->
                if (!activity.checkActiveTab(R.id.action_profile)) return
                val view = ProfileViewTracking.KontoMeineDatenVerwaltenLoeschen.key
                trackingViewModel.sendPageViewData(FeatureConfigurationManager.profilePageViewsTrackingDataString[view])
                tracked = true
            }
        }
    }

    companion object {
        fun newInstance(params: Bundle?): Step1Fragment {
            return Step1Fragment().apply {
                arguments = params
            }
        }
    }
}
