/*
 * Hosts the contact form in a Compose view inside a view-binding layout. setActionbarStyle fills
 * inherited action bar fields on every create and on each onSelect, always before the inherited
 * handler runs. The binding lives from bindViews until onDestroyView. In between, onViewCreated
 * gives the screen the view model and callbacks for internal links, for going back and for a field
 * error snackbar.
 */
package de.taltenex.view.fragments.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.databinding.FragmentHelpBinding
import de.taltenex.features.customer.presentation.ContactFormScreen
import de.taltenex.features.customer.presentation.ContactFormViewModel
import de.taltenex.features.themeworld.listener.InternalLinkTouchListener
import de.taltenex.view.views.SnackBar

@AndroidEntryPoint
class ContactFormFragment : Hilt_ContactFormFragment() {

    companion object {
        const val TAG = "ContactFormFragment"
        fun newInstance() = ContactFormFragment()
    }

    private var _binding: FragmentHelpBinding? = null
    /**
     * Throws if read before bindViews or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment by viewModels(), so the form state survives view recreation and
     * configuration changes but not removal of the fragment.
     */
    private val contactFormViewModel: ContactFormViewModel by viewModels()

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
        // The style values are assigned before the inherited onCreateView runs.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Hide the soft keyboard before the form view goes away
        activity?.also { hostActivity ->
            val imm = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
            imm?.hideSoftInputFromWindow(hostActivity.window.decorView.windowToken, 0)
        }
        // The binding is released after super so the fragment keeps no reference to the destroyed
        // view hierarchy.
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
        }
        // Home triggers a back press, yet the result of super is still returned, so this method
        // does not itself report the item as handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onSelect() {
        // Reapplies the style each time the fragment is selected again, because another fragment
        // may have changed the shared action bar fields.
        setActionbarStyle()
        super.onSelect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disposes the composition when the view tree's lifecycle is destroyed, tying it to the
        // view's lifetime rather than the fragment's.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            ContactFormScreen(
                contactFormViewModel,
                InternalLinkTouchListener { url ->
                    openUrlInternal(context, activity, url)
                },
                {
                    activity?.onBackPressed()
                },
                {
                    // Shown when the screen reports invalid form fields.
                    showSnackBar(SnackBar.TYPE_ERROR, R.string.form_error_fields, false)
                },
            )
        }
    }


}
