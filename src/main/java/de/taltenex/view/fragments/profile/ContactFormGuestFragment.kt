/*
 * Shows the guest variant of the contact form and moves the user on to the full
 * ContactFormFragment. The guest screen can start login through CheckoutAuthActivity, or it can
 * ask to continue straight away. After login returns with the session reporting a user, or when
 * continuing directly, navigateToContactForm pops this fragment from the host stack and pushes
 * ContactFormFragment. Action bar styling and binding lifetime follow the same pattern as
 * ContactFormFragment.
 */
package de.taltenex.view.fragments.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.CheckoutAuthActivity
import de.taltenex.databinding.FragmentHelpBinding
import de.taltenex.features.customer.presentation.ContactFormGuestScreen

@AndroidEntryPoint
class ContactFormGuestFragment : Hilt_ContactFormGuestFragment() {

    companion object {
        const val TAG = "ContactFormGuestFragment"
        fun newInstance() = ContactFormGuestFragment()
    }

    private var _binding: FragmentHelpBinding? = null
    private val binding get() = _binding!!

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. The result code is ignored, and only the session state decides
     * whether to continue.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (sessionManager.isLoggedInAsUser) {
                navigateToContactForm(popSelf = true)
            }
        }

    private fun navigateToContactForm(popSelf: Boolean) {
        // Without a host stack nothing happens. Both callers pass true, so this fragment's back
        // stack entry and any entries above it are popped before the form is added, and the last
        // argument is false.
        val host = findHostStack() ?: return
        if (popSelf) {
            host.childFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        host.addChildFragment(
            ContactFormFragment.newInstance(),
            ContactFormFragment.TAG,
            true,
            !popSelf,
        )
    }

    private fun openLogin() {
        val intent = Intent(context, CheckoutAuthActivity::class.java).apply {
            putExtra("ARG_AUTHENTICATION_TARGET", 0)
        }
        // Launching through loginLauncher routes the activity result back to its callback.
        loginLauncher.launch(intent)
    }

    private fun setActionbarStyle() {
        context?.also {
            color = ContextCompat.getColor(it, R.color.profile_primary)
        }
        applyInset = true
        title = getString(R.string.contact_form_title)
        layout = R.layout.fragment_profile
        homeAsUpEnabled = true
        menuId = null
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home triggers a back press, but the result of super is still returned.
            android.R.id.home -> activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSelect() {
        // Reapplies the style when the fragment is selected again.
        setActionbarStyle()
        super.onSelect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // The first callback opens login, and the second skips login and replaces this screen with
        // the form.
        binding.composeView.setContent {
            ContactFormGuestScreen(
                { openLogin() },
                { navigateToContactForm(popSelf = true) },
            )
        }
    }


}
