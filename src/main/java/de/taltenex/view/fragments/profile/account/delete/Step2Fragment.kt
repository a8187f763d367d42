/*
 * Second step of deleting an account from the profile tab: the user re-enters their password and
 * then either confirms or cancels. Submitting the field or tapping the forward button compares the
 * input with the stored password and, on a match, runs the deletion view model. Its callback shows
 * a blocking overlay while pending, reports errors in a snackbar, and on success logs out and
 * replaces this step with Step3Fragment on the profile child stack. Page-view tracking is guarded
 * by the tracked flag, which is cleared on pause and on tab selection so each visible stint is
 * reported once.
 */
package de.taltenex.view.fragments.profile.account.delete

import android.any.TAG
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.common.Resource
import de.taltenex.components.TextListener
import de.taltenex.databinding.FragmentStep2Binding
import de.taltenex.domain.profile.usecase.DeletingAnAccountViewModel
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.view.fragments.BaseFragment
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.views.SnackBar
import kotlinx.coroutines.launch
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class Step2Fragment : TabFragment(), View.OnClickListener {
    private var _binding: FragmentStep2Binding? = null
    /**
     * Throws if read before bindViews has run or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: DeletingAnAccountViewModel by viewModels()
    private val featureToggleViewModel: FeatureToggleViewModel by activityViewModels()
    private var progressOverlay: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setActionbarStyle()
        // A fragment built through newInstance with a non-null bundle clears any blocking overlay
        // before its view is created.
        if (arguments != null) {
            hideBlockingProgressOverlay()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressOverlay = view.findViewById(R.id.progressView)

        binding.password.fieldActions(object : TextListener {
            override fun onTextChanged(text: String, til: TextInputLayout?) {
                //do nothing
            }
            // The keyboard submit action runs the same check as the forward button.
            override fun onTextSubmit() {
                showAccountDeleteSuccessFragment()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached on every resume, so they are in place whenever the view is
        // interactive.
        binding.stopDelete.setOnClickListener(this)
        binding.forwardDelete.setOnClickListener(this)
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.forwardDelete -> showAccountDeleteSuccessFragment()
            // Cancelling leaves the flow by asking the launch activity to open the profile; in any
            // other activity the tap does nothing.
            R.id.stopDelete -> (activity as? LaunchActivity)?.openProfile()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)
        // Clearing the flag lets a new selection of the tab record a fresh page view.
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
        // After onPause has cleared the flag, coming back to the foreground records the page view
        // again.
        trackView()
    }

    override fun onPause() {
        super.onPause()
        tracked = false
    }

    private fun showAccountDeleteSuccessFragment() {
        val password = binding.password.text
        val userPassword = customerLoginDataRepository.getUserPassword()
        // When no stored password is available, the elvis branch below shows the generic error
        // instead.
        userPassword?.let {
            if(password != userPassword) {
                binding.password.setErrorMessage(getText(R.string.form_field_err_logonpassword_not_match_front).toString())
            } else{
                // An empty message removes an earlier mismatch error from the field.
                binding.password.setErrorMessage("")
                // The callback can fire several times with successive Resource states, so the
                // overlay is shown and hidden from here.
                viewModel.execute {  res ->
                    when (res) {
                        is Resource.Success -> {
                            hideBlockingProgressOverlay()
                            lifecycleScope.launch {
                                // NonCancellable lets the logout finish even if lifecycleScope is
                                // cancelled while this fragment is being replaced.
                                withContext(NonCancellable) { sessionManager.logout() }
                                // With replace and addToBackStack both set, Step3Fragment takes
                                // this step's place and the change goes onto the back stack.
                                activity?.also {
                                    (it.supportFragmentManager.findFragmentByTag("ChildStackFragmentProfile") as ChildStackFragment).addChildFragment(
                                        Step3Fragment.newInstance(null),
                                        Step3Fragment.TAG,
                                        addToBackStack = true,
                                        replace = true
                                    )
                                }
                            }
                        }
                        is Resource.Error -> {
                            hideBlockingProgressOverlay()
                            showSnackBar(
                                type = SnackBar.TYPE_ERROR,
                                text = getText(R.string.app_error_generic).toString()
                            )
                        }
                        else -> {
                            // Any state other than Success or Error, such as an in-progress state,
                            // keeps the screen blocked.
                            showBlockingProgressOverlay()
                        }
                    }
                }
            }
        } ?: showSnackBar(
            type = SnackBar.TYPE_ERROR,
            text = getText(R.string.app_error_generic).toString()
        )

    }

    /**
     * Called from both onCreateView and onSelect, so the profile colour, title and layout are
     * reapplied each time the tab is reselected.
     */
    private fun setActionbarStyle() {
        this.context?.let {
            setColor(ContextCompat.getColor(it, R.color.profile_primary))
        }
        setApplyInset(true)
        setTitle(getString(R.string.profile_management_account_delete_confirmation))
        setLayout(R.layout.fragment_profile)
        setHomeAsUpEnabled(true)
        setMenuId(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // The home arrow behaves like the system back button, and the result still comes from
            // the superclass.
            activity?.onBackPressed()
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {

        fun newInstance(params: Bundle?) = Step2Fragment().apply {
            arguments = params
        }
    }
    /**
     * Set after a page view is sent and cleared by onPause and onSelect, so it prevents duplicate
     * reports during one visible stint.
     */
    private var tracked = false
    private fun trackView() {
        if(trackingManager.checkTracking()){
            // Sends only when tracking is enabled, no view has been recorded yet, and the launch
            // activity's profile tab is active.
            if (!tracked && activity is LaunchActivity && (activity as LaunchActivity).checkActiveTab(R.id.action_profile)) {
                trackingViewModel.sendPageViewData(FeatureConfigurationManager.profilePageViewsTrackingDataString
                    [ProfileViewTracking.KontoMeineDatenVerwaltenPassworteingabe.key])
                tracked = true
            }
        }
    }
}
