/*
 * Shows the profile data screen as a Compose view inside a tab fragment and builds its entries
 * from the view model's state stream. After the view is created, observeEvents handles taps coming
 * back from the screen, and observeViewModel collects viewModel.state while the view is STARTED.
 * Each state either empties the entry list or appends entries to it: customer data, filtered
 * links, spacers and a logout button. The private `tracked` flag limits page-view tracking to one
 * send per selection, start or resume. A pending deeplink delays that first tracking and is opened
 * once content has been built.
 */
package de.taltenex.view.fragments.profile

import android.any.TAG
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.common.FeatureDetection
import de.taltenex.databinding.FragmentHelpBinding
import de.taltenex.features.core.domain.data.model.HxButtonVM
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.profile.domain.model.LinkInformation
import de.taltenex.features.profile.domain.model.LinkInformationType
import de.taltenex.features.profile.domain.model.ProfileButton
import de.taltenex.features.profile.domain.model.ProfileCustomerData
import de.taltenex.features.profile.domain.model.ProfileEntryLinkInformation
import de.taltenex.features.profile.domain.model.ProfileError
import de.taltenex.features.profile.domain.model.ProfileSpacer
import de.taltenex.features.profile.presentation.ProfileDataScreen
import de.taltenex.features.profile.presentation.ProfileDataViewModel
import de.taltenex.features.themeworld.domain.model.Spacer
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.model.backend.exception.NoWebViewException
import de.taltenex.model.singletons.SessionManager
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.presentation.theme.taltenexYellowForeColor
import de.taltenex.presentation.theme.regularXs
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.fragments.DITabFragment
import de.taltenex.view.viewmodels.ProfileCustomerVM
import de.taltenex.view.views.SnackBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Profile screen "Meine Daten" with the customer data, the profile links and the logout button.
 */
class ProfileDataFragment : DITabFragment() {
    companion object {
        const val TAG = "ProfileDataFragment"
        const val DEEPLINK = "DEEPLINK"

        /**
         * Sets the deeplink straight on the new instance as a property, so it exists only in this
         * object until observeViewModel uses it and clears it.
         */
        fun newInstance(deeplink: Deeplink?): ProfileDataFragment = ProfileDataFragment().apply {
            this.deeplink = deeplink
        }
    }

    /** Nullable access to the view binding;
     * only reliable between onCreateView and onDestroyView! */
    private var _binding: FragmentHelpBinding? = null

    /**
     * Uses `!!`, so reading it before bindViews or after onDestroyView throws instead of returning
     * null.
     */
    private val binding get() = _binding!!

    /**
     * While non-null, onViewCreated skips its initial page view. The first content state opens
     * this link as a web link and then sets it back to null.
     */
    var deeplink: Deeplink? = null

    /**
     * Resetting `tracked` makes a re-selection count as a new page view. trackView still sends
     * nothing unless tracking is allowed and the profile tab is active.
     */
    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)
        tracked = false
        trackView()
    }

    /**
     * Applies the action bar style before delegating, then resets and tracks the same way as the
     * overload above.
     */
    override fun onSelect() {
        setActionbarStyle()
        super.onSelect()
        tracked = false
        trackView()
    }

    /**
     * Keeps the binding in `_binding`, so `binding` stays readable until onDestroyView clears it.
     */
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Fragment-scoped; it supplies the composed profileState and the state stream, and receives
     * clearData and appendData from observeViewModel.
     */
    val viewModel: ProfileDataViewModel by viewModels()

    /**
     * A separate fragment-scoped model. The screen pushes events into it through onEvent, and
     * observeEvents reacts to them.
     */
    private val eventViewModel: EventViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
        // DisposeOnViewTreeLifecycleDestroyed ties disposal of the composition to the view's
        // lifecycle rather than the fragment's, matching the binding cleared in onDestroyView.
        binding.composeView.let {
            it.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            it.setContent {
                // collectAsStateWithLifecycle only collects while the lifecycle is at least
                // STARTED, so the screen stops updating in the background.
                val state by viewModel.profileState.collectAsStateWithLifecycle()
                ProfileDataScreen(state, eventViewModel::onEvent)
            }
        }
        trackingManager.unblockTracking(true)
        // With a deeplink, the page view is tracked later instead of here
        if (deeplink == null) {
            // With a deeplink, `tracked` keeps its current value, which starts as true. The
            // trackView call in the following onStart therefore sends nothing either.
            tracked = false
            trackView()
        }
        // observe view model
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, since the fragment can outlive its view.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button acts like back; the result of super is still returned for
            // every item.
            android.R.id.home -> activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Lets the next onStart send a fresh page view; for example, leaving the app and returning
        // tracks the screen again.
        tracked = false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so messages flagged by other screens show when the user comes back
        // here.
        checkForSnackbar()
    }

    override fun onStart() {
        super.onStart()
        trackView()
    }

    private fun observeEvents() {
        // Observed with viewLifecycleOwner, so the observer is removed with the view and added
        // again when a new view is created.
        eventViewModel.currentEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is Event.Reload -> viewModel.noInternetRetry()
                is Event.OpenTarget -> {
                    if (event.target is ProfileEntryLinkInformation) {
                        // A link entry is routed by its type in handleTargetByLink.
                        handleTargetByLink(event.target.linkInformation)
                    } else if (event.target is ProfileCustomerData) {
                        // A tap on the customer entry only shows this snackbar; no clipboard call
                        // is made here.
                        showSnackBar(
                            SnackBar.TYPE_INFORMATION,
                            R.string.profile_copy_customerno_to_clipboard,
                        )
                    }
                    // Called after every OpenTarget, whichever branch ran; Reload and other events
                    // are not reset here.
                    eventViewModel.reset()
                }

                else -> Unit
            }
        }
    }

    private fun observeViewModel() {
        // Launched in the fragment's scope, but repeatOnLifecycle on the view lifecycle cancels
        // the block on stop and reruns it on start. That rerun is why the list is cleared first.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission only appends entries; the list is emptied when collection starts
                // and when a loading state arrives, so within one collection content relies on a
                // loading state coming before each error or content state.
                viewModel.clearData()
                viewModel.state.collect {
                    when {
                        it.isLoading -> {
                            // Empties the list so the error or content state that follows starts
                            // fresh.
                            viewModel.clearData()
                        }

                        it.hasError -> {
                            // The error layout is the error entry, a 16 spacer, the logout button
                            // and a 24 spacer. It has no links or customer data, so the user can
                            // still log out.
                            viewModel.appendData(ProfileError(taltenexBluishGrey))
                            viewModel.appendData(
                                ProfileSpacer(
                                    Spacer(
                                        height = 16,
                                        index = "errorSpacer"
                                    )
                                )
                            )
                            viewModel.appendData(
                                ProfileButton(
                                    button = HxButtonVM(
                                        label = getString(R.string.profile_mydata_btn_logout),
                                        color = taltenexYellow,
                                        iconId = R.drawable.ic_arrow_right_18,
                                        textStyle = regularXs.copy(
                                            taltenexYellowForeColor,
                                        ),
                                        filled = true,
                                        borderColor = taltenexYellow
                                    ) {
                                        handleLogout()
                                    },
                                ),
                            )
                            viewModel.appendData(
                                ProfileSpacer(
                                    Spacer(
                                        height = 24,
                                        index = "logoutBottomSpacer"
                                    )
                                )
                            )
                        }

                        else -> {
                            // Add customer data to ProfileDataScreen
                            val profileState =
                                sessionManager.profileState.value as SessionManager.UserProfileDataState
                            val userFullName = profileState.fullName
                            val userCustomerId = profileState.customerData?.displayId
                            // The customer entry needs a non-empty name and a non-null, non-empty
                            // display id. For example, a full name with a null customerData adds
                            // no entry.
                            if (userFullName.isNotEmpty() && !userCustomerId.isNullOrEmpty()) {
                                viewModel.appendData(
                                    ProfileCustomerData(
                                        ProfileCustomerVM(
                                            userFullName,
                                            userCustomerId
                                        )
                                    )
                                )
                            }
                            (
                                    it.links.filter { data ->
                                        if (data.type == LinkInformationType.STAFF) {
                                            // STAFF links are kept only for staff users; every
                                            // other link type always passes the filter.
                                            it.isStaffUser
                                        } else {
                                            true
                                        }
                                    }
                                    ).forEach { data ->
                                    viewModel.appendData(
                                        ProfileEntryLinkInformation(
                                            title = data.title,
                                            subTitle = data.subtitle?.replace(
                                                "##${"EMAIL"}##",
                                                customerLoginDataRepository.getUserEmail() ?: ""
                                            ),
                                            linkInformation = data
                                        )
                                    )
                                }
                            // The tail is a 40 spacer, the logout button and a 24 spacer, the same
                            // as the error branch but with a larger top gap.
                            viewModel.appendData(ProfileSpacer(Spacer(height = 40, index = "")))
                            viewModel.appendData(
                                ProfileButton(
                                    button = HxButtonVM(
                                        label = getString(R.string.profile_mydata_btn_logout),
                                        color = taltenexYellow,
                                        iconId = R.drawable.ic_arrow_right_18,
                                        textStyle = regularXs.copy(
                                            taltenexYellowForeColor,
                                        ),
                                        filled = true,
                                        borderColor = taltenexYellow
                                    ) {
                                        handleLogout()
                                    }
                                ),
                            )
                            viewModel.appendData(
                                ProfileSpacer(
                                    Spacer(
                                        height = 24,
                                        index = "logoutBottomSpacer"
                                    )
                                )
                            )

                            // Tracking is unblocked, then the deeplink is opened as a WEBLINK
                            // titled with its meta name, or an empty string. It is cleared so
                            // later content states do not open it again.
                            deeplink?.let { dl ->
                                trackingManager.unblockTracking(true)
                                handleTargetByLink(
                                    LinkInformation(
                                        title = dl.meta?.name ?: "",
                                        type = LinkInformationType.WEBLINK,
                                        url = dl.url,
                                        subtitle = null
                                    )
                                )
                                deeplink = null
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleTargetByLink(
        linkInformation: LinkInformation
    ) {
        // WEBLINK first checks for a WebView and otherwise finishes with NoWebViewException. STAFF
        // opens its URL without that check. A null URL does nothing in either case.
        when (linkInformation.type) {
            LinkInformationType.WEBLINK -> {
                if (FeatureDetection.hasWebView(requireContext())) {
                    linkInformation.url?.let { url ->
                        showWebActivity(
                            url = url,
                            title = linkInformation.title
                        )
                    }
                } else {
                    finishWithException(NoWebViewException("no webview available"))
                }
            }
            LinkInformationType.ACCOUNT_SETTINGS -> {
                // Ignores the link's URL and title; account settings always open
                // ManagementFragment with no arguments.
                showManagementFragment()
            }
            LinkInformationType.STAFF -> {
                linkInformation.url?.let { url ->
                    showWebActivity(
                        url = url,
                        title = linkInformation.title
                    )
                }
            }
        }
    }

    private fun showManagementFragment(args: Bundle? = null) {
        // Does nothing if there is no host stack. Otherwise the child is added animated and on the
        // back stack, so back returns here.
        findHostStack()?.addChildFragment(
            childFragment = ManagementFragment.newInstance(args),
            tag = ManagementFragment.TAG,
            animated = true,
            addToBackStack = true
        )
    }

    /**
     * Resets the feed tab on the calling thread first. The logout then runs in a new IO scope that
     * is not tied to this fragment's lifecycle.
     */
    private fun handleLogout() {
        (activity as? LaunchActivity)?.resetFeedTab()
        CoroutineScope(Dispatchers.IO).launch {
            // The callback uses `activity?`, so back navigation is skipped when the fragment is
            // detached by then.
            sessionManager.logout {
                // handle Logout specifics
                showLogoutSnackbar()
                // show feed fragment
                activity?.onBackPressed()
            }
        }
    }

    private fun showLogoutSnackbar() {
        // The message goes through the host stack to the previous tab, where the user lands after
        // back navigation.
        findHostStack()?.showPreviousTabSnackbar(
            SnackBar.TYPE_INFORMATION,
            getString(R.string.profile_logout_success),
            false
        )
    }


    private fun setActionbarStyle() {
        // Only the color needs a context and is skipped without one; title, layout, home-as-up,
        // menu and inset are always set.
        context?.let { context ->
            setColor(ContextCompat.getColor(context, R.color.profile_primary))
        }
        setTitle(getString(R.string.profile_mydata))
        setLayout(R.layout.fragment_profile)
        setHomeAsUpEnabled(true)
        setMenuId(null)
        setApplyInset(true)
    }

    /**
     * Starts true, so no page view is sent until onSelect, onViewCreated or onPause sets it to
     * false.
     */
    private var tracked = true

    /**
     * Sends both the S2S page view and the configured page-view data looked up by the
     * KontoMeineDaten key. `tracked` turns true only when both checks pass, so a call made while
     * another tab is active leaves it false for a later attempt.
     */
    private fun trackView() {
        // only track once until the flag is reset
        if (trackingManager.checkTracking() && !tracked) {
            // track only the selected tab
            (activity as? LaunchActivity)?.checkActiveTab(menuItemId = R.id.action_profile).takeIf {
                it == true
            }?.run {
                s2sTrackingViewModel.trackPageView(S2sPageType.KONTO, "Meine Daten")
                val kontoMeineDaten = ProfileViewTracking.KontoMeineDaten.key
                trackingViewModel.sendPageViewData(
                    FeatureConfigurationManager.profilePageViewsTrackingDataString
                        .get(kontoMeineDaten)
                )
                tracked = true
            }
        }
    }

    private fun checkForSnackbar() {
        // Each of the four flags is cleared before the activity check, so a flag raised while
        // detached is dropped without a snackbar.
        if (sessionManager.profileDataUpdated) {
            // reset variables
            sessionManager.profileDataUpdated = false
            if (activity != null) {
                val updateMessage = sessionManager.updateMessage
                // A custom update message wins over the default success text and is cleared after
                // it is shown once.
                if (updateMessage != null) {
                    showSnackBar(
                        type = SnackBar.TYPE_INFORMATION,
                        text = updateMessage,
                        button = false
                    )
                    // reset the update message!
                    sessionManager.updateMessage = null
                } else {
                    showSnackBar(SnackBar.TYPE_INFORMATION, R.string.profile_update_data_success, false)
                }
            }
        }
        // Checked independently of the flag above, so several snackbars can be requested in one
        // resume.
        if (sessionManager.newsletterDataChanged) {
            // reset variables
            sessionManager.newsletterDataChanged = false
            if (activity != null) {
                showSnackBar(SnackBar.TYPE_INFORMATION, R.string.profile_update_data_success, false)
            }
        }
        if (sessionManager.newsletterRegistered) {
            // reset variables
            sessionManager.newsletterRegistered = false
            if (activity != null) {
                // This is the only snackbar here that passes true for the button argument.
                showSnackBar(SnackBar.TYPE_INFORMATION, R.string.profile_newsletter_subscribe, true)
            }
        }
        if (sessionManager.newsletterUnRegistered) {
            // reset variables
            sessionManager.newsletterUnRegistered = false
            if (activity != null) {
                showSnackBar(SnackBar.TYPE_INFORMATION, R.string.profile_newsletter_unsubscribe, false)
            }
        }
    }
}
