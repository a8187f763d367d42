/*
 * Shows the help and contact screen inside a tab: a Compose HelpScreen draws HelpViewModel state,
 * and its events go through EventViewModel to dialing, the mail chooser, the contact form or FAQ
 * link handling. While the view is started, help children from the activity-scoped
 * PageNavigationViewModel are appended to HelpViewModel as ProfileEntryLinkAction entries.
 * onCreateView sets the action bar style before the base class builds the view. onViewCreated then
 * wires both observers, sets the Compose content and, last, asks for navigation data if the help
 * entry is still missing.
 */
package de.taltenex.view.fragments.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.databinding.FragmentHelpBinding
import de.taltenex.features.core.common.Stores
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.page_navigation.presentation.PageNavigationViewModel
import de.taltenex.features.profile.domain.model.ProfileEntryLinkAction
import de.taltenex.features.profile.presentation.HelpScreen
import de.taltenex.features.profile.presentation.HelpViewModel
import de.taltenex.model.utils.Utils
import de.taltenex.view.fragments.TabFragment
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HelpFragment : TabFragment() {

    /**
     * Set in bindViews and cleared in onDestroyView; reading binding outside that window throws a
     * NullPointerException.
     */
    private var _binding: FragmentHelpBinding? = null
    private val binding: FragmentHelpBinding
        get() = _binding!!

    /**
     * Reset to false on every select, pause and view creation.
     */
    private var tracked = false

    /**
     * Activity-scoped, so the loaded help entry is shared with other fragments and outlives this
     * fragment's view.
     */
    internal val pageNavigationViewModel: PageNavigationViewModel by activityViewModels()
    /**
     * Built with a plain constructor rather than a delegate, so each fragment instance gets its
     * own copy that no ViewModelStore keeps.
     */
    private val eventViewModel: EventViewModel = EventViewModel()
    internal val helpViewModel: HelpViewModel by viewModels()

    companion object {
        @Suppress("unused")
        const val TAG = "HelpFragment"

        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }

    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)
        tracked = false
    }

    override fun onSelect() {
        setActionbarStyle()
        super.onSelect()
        tracked = false
    }

    private fun callHotline() {

        context?.let {
            val countryCode = Utils.getCountryCode(it)
            // DE and AT have their own numbers; every other country code, including an
            // unrecognised one, gets the NL number.
            val phone = when (countryCode) {
                Stores.DE.code -> {
                    getString(R.string.profile_help_card_call_phonenumber_de)
                }

                Stores.AT.code -> {
                    getString(R.string.profile_help_card_call_phonenumber_at)
                }

                else -> {
                    getString(R.string.profile_help_card_call_phonenumber_nl)
                }
            }

            // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
            // and no call permission is needed.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }
    }

    private fun initPageNavigation() {

        // Loads only when no help entry exists yet, so returning to this screen reuses data
        // already in the activity-scoped state.
        if (pageNavigationViewModel.state.value.help == null) {
            pageNavigationViewModel.loadPageNavigation()
        }
    }

    private fun observeEvents() {
        // A LiveData observer gets the last value again when it is registered anew, so the reset
        // below stops an old event from firing again after the view is recreated.
        eventViewModel.currentEvent.observe(viewLifecycleOwner) { event ->
            if (event is Event.OpenTarget) {
                // String targets: the contact id dials the hotline, any other string opens the mail chooser
                if (event.target is String) {
                    if (event.target == "ID_CONTACT") {
                        callHotline()
                    } else {
                        openMailChooser(context, getString(R.string.profile_help_card_mail_copy))
                    }
                } else if (event.target is Event.Targets.ContactForm) {
                    openContactForm()
                } else if (event.target is ProfileEntryLinkAction) {
                    showFaqPage(event.target.action)
                }
                // Runs for any OpenTarget, including targets that match no branch.
                eventViewModel.reset()
            }
        }
    }

    private fun observePageNavigation() {

        lifecycleScope.launch {

            // Collection stops when the view drops below STARTED and starts again on return, and
            // the state flow then replays its current value to appendData.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                pageNavigationViewModel.state.collect { pageState ->

                    pageState.help?.children?.let {

                        for (child in it) {

                            helpViewModel.appendData(
                                ProfileEntryLinkAction(
                                    title = child.title,
                                    action = child.action
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setActionbarStyle() {

        context?.let { setColor(ContextCompat.getColor(it, R.color.profile_primary)) }
        setApplyInset(true)
        setTitle(getString(R.string.profile_help))
        setLayout(R.layout.fragment_profile)
        setHomeAsUpEnabled(true)
        setMenuId(null)
    }

    private fun showFaqPage(faqAction: LinkAction?) {

        faqAction?.let {
            // Only non-null actions are handled; the list gives the Profil and Hilfe_Kontakt path
            // to the base link handler.
            handleLinkAction(it, hostStackTag(), arrayListOf("Profil", "Hilfe_Kontakt"), false)
        }
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Also called from onSelect(), so the style is set again each time the tab is shown.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Goes back on the Up arrow but still returns the base class result.
            activity?.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        tracked = false
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
        observePageNavigation()

        // Frees the composition with the fragment's view, not the fragment, so it is rebuilt with
        // each new view.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        binding.composeView.setContent {
            val viewState = helpViewModel.profileState.collectAsState().value

            val locale = helpViewModel.locale
            // Keeps one function reference across recompositions, so HelpScreen is not given a new
            // lambda each time.
            val onEvent = remember(eventViewModel) {
                eventViewModel::onEvent
            }

            HelpScreen(
                state = viewState,
                locale = locale,
                onEvent = onEvent,
            )
        }

        // Called after the collectors start, so the result of the load reaches the flow collector.
        initPageNavigation()

        tracked = false
    }
}
