/*
 * Shows the legal section of the profile as a Compose list and opens the link or license screen
 * for a tapped entry. The page navigation state, held by an activity-scoped view model, is
 * collected while the view is started, and each legal child becomes a link entry appended to
 * LegalViewModel, followed by one license entry and then the button entries. LegalScreen renders
 * LegalViewModel.profileState and forwards taps to EventViewModel.onEvent, which observeEvents
 * consumes. There, an entry with an action goes to handleLinkAction, and a link entry without one
 * opens the LibsBuilder license list.
 */
package de.taltenex.view.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import de.taltenex.R
import de.taltenex.activities.LicenseActivity
import de.taltenex.databinding.FragmentHelpBinding
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.page_navigation.presentation.PageNavigationViewModel
import de.taltenex.features.profile.domain.model.ProfileEntryButtonAction
import de.taltenex.features.profile.domain.model.ProfileEntryLinkAction
import de.taltenex.features.profile.presentation.LegalScreen
import de.taltenex.features.profile.presentation.LegalViewModel
import de.taltenex.view.fragments.TabFragment
import kotlinx.coroutines.launch

class LegalFragment : TabFragment() {

    /**
     * Holds the view binding only between bindViews and onDestroyView, so the fragment does not
     * keep a destroyed view alive.
     */
    private var _binding: FragmentHelpBinding? = null
    /**
     * Throws a NullPointerException if read before bindViews or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so a page navigation loaded once is shared with other fragments and
     * outlives this one.
     */
    private val pageNavigationViewModel by activityViewModels<PageNavigationViewModel>()
    private val legalViewModel by viewModels<LegalViewModel>()
    private val eventViewModel by viewModels<EventViewModel>()
    /**
     * Reset to false on every select, on pause and when the view is created.
     */
    private var tracked = false

    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)
        this.tracked = false
    }

    /**
     * Unlike the cleanStart overload, this one first reapplies the action bar title, color, layout
     * and up button, then delegates.
     */
    override fun onSelect() {
        this.setActionbarStyle()
        super.onSelect()
        this.tracked = false
    }

    private fun initPageNavigation() {
        // Loads only while the legal section is still null, so reopening this fragment reuses a
        // section the activity-scoped view model already holds.
        if (this.pageNavigationViewModel.state.value.legal == null) {
            this.pageNavigationViewModel.loadPageNavigation()
        }
    }

    private fun observeEvents() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // registered again for a new view.
        this.eventViewModel.currentEvent.observe(this.viewLifecycleOwner) { event ->
            if (event !is Event.OpenTarget) {
                return@observe
            }

            // A link entry with a null action is the license entry appended in
            // observePageNavigation. A button entry with a null action does nothing.
            when (val target = event.target) {
                is ProfileEntryLinkAction -> {
                    val action = target.action

                    if (action != null) {
                        showLegalPage(action)
                    } else {
                        openLicenseScreen()
                    }
                }

                is ProfileEntryButtonAction -> {
                    val action = target.action

                    if (action != null) {
                        showLegalPage(action)
                    }
                }

                else -> {}
            }

            // Reached only for OpenTarget events, whether or not a branch acted on them. Other
            // event types return earlier and stay as the current event.
            this.eventViewModel.reset()
        }
    }

    private fun observePageNavigation() {
        this.lifecycleScope.launch {
            // Collection is cancelled when the view stops and starts again on the next start,
            // receiving the current state again.
            this@LegalFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission appends all entries again through appendData. For example, 3
                // children and 1 button child give 5 appends per emission: 3 links, the license
                // entry and 1 button.
                this@LegalFragment.pageNavigationViewModel.state.collect {
                    // The license entry is appended only when the children list is non-null. With
                    // no legal section or no children, no license entry is shown.
                    it.legal?.children?.let { children ->
                        children.forEach { child ->
                            this@LegalFragment.legalViewModel.appendData(
                                ProfileEntryLinkAction(
                                    title = child.title,
                                    action = child.action,
                                ),
                            )
                        }

                        // Entry without action opens the license screen
                        this@LegalFragment.legalViewModel.appendData(
                            ProfileEntryLinkAction(
                                title = getString(R.string.profile_legal_licences),
                                action = null,
                            ),
                        )
                    }

                    // Button entries are appended after the links and the license entry.
                    it.legal?.buttonChildren?.forEach { buttonChild ->
                        this@LegalFragment.legalViewModel.appendData(
                            ProfileEntryButtonAction(
                                title = buttonChild.title,
                                action = buttonChild.action,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Called from onCreateView and from the no-argument onSelect, so the action bar is styled both
     * on first creation and on reselection.
     */
    private fun setActionbarStyle() {
        // The color is set only while the fragment is attached to a context. The other settings
        // are applied either way.
        context?.let { setColor(ContextCompat.getColor(it, R.color.profile_primary)) }
        setApplyInset(true)
        setTitle(getString(R.string.profile_legal))
        setLayout(R.layout.fragment_legal)
        setHomeAsUpEnabled(true)
        setMenuId(null)
    }

    /**
     * A null action is ignored. Otherwise the link is handled on the host stack with a fixed
     * tracking path, and comingSoon is false.
     */
    private fun showLegalPage(legalAction: LinkAction?) {
        if (legalAction != null) {
            handleLinkAction(
                linkAction = legalAction,
                currentStack = hostStackTag(),
                trackingPath = arrayListOf("Profil", "Hilfe_Kontakt"),
                comingSoon = false,
            )
        }
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it starts the library list in
     * LicenseActivity with licenses shown and libraries auto-detected.
     */
    private fun openLicenseScreen() {
        context?.let { c ->
            val licenseContent = getString(R.string.library_tagcommandercore_licenseContent)

            // Create the configuration for the library UI:
            LibsBuilder()
                // Use our own license activity:
                .withOwnLibsActivityClass(LicenseActivity::class.java)
                // Display the licenses of the dependencies directly:
                .withLicenseShown(true)
                // Show the loading progress:
                .withShowLoadingProgress(true)
                // Use the following title for the custom open source activity
                .withActivityTitle(getString(R.string.profile_legal_licences))
                // Activate the autodetection of the libraries:
                .withAutoDetect(true)
                // Fill in missing fields of the libraries with the correct license texts
                .withLibraryModification("com_zentatix_lib__core", Libs.LibraryFields.LIBRARY_NAME, getString(R.string.library_tagcommandercore_libraryName))
                .withLibraryModification("com_zentatix_lib__core", Libs.LibraryFields.LICENSE_NAME, getString(R.string.library_tagcommandercore_licenseVersion))
                .withLibraryModification("com_zentatix_lib__core", Libs.LibraryFields.LICENSE_SHORT_DESCRIPTION, licenseContent)
                .withLibraryModification("com_zentatix_lib__core", Libs.LibraryFields.LICENSE_DESCRIPTION, licenseContent)

                .withLibraryModification("com_zentatix_lib__privacy", Libs.LibraryFields.LIBRARY_NAME, getString(R.string.library_tagcommanderprivacy_libraryName))
                .withLibraryModification("com_zentatix_lib__privacy", Libs.LibraryFields.LICENSE_NAME, getString(R.string.library_tagcommanderprivacy_licenseVersion))
                .withLibraryModification("com_zentatix_lib__privacy", Libs.LibraryFields.LICENSE_SHORT_DESCRIPTION, licenseContent)
                .withLibraryModification("com_zentatix_lib__privacy", Libs.LibraryFields.LICENSE_DESCRIPTION, licenseContent)

                .withLibraryModification("com_zentatix_lib__sdk", Libs.LibraryFields.LIBRARY_NAME, getString(R.string.library_tagcommandersdk_libraryName))
                .withLibraryModification("com_zentatix_lib__sdk", Libs.LibraryFields.LICENSE_NAME, getString(R.string.library_tagcommandersdk_licenseVersion))
                .withLibraryModification("com_zentatix_lib__sdk", Libs.LibraryFields.LICENSE_SHORT_DESCRIPTION, licenseContent)
                .withLibraryModification("com_zentatix_lib__sdk", Libs.LibraryFields.LICENSE_DESCRIPTION, licenseContent)

                .withLibraryModification("com_squareup__seismic", Libs.LibraryFields.LICENSE_NAME, getString(R.string.library_seismic_licenseVersion))
                .withLibraryModification("com_squareup__seismic", Libs.LibraryFields.AUTHOR_NAME, getString(R.string.library_seismic_author))
                .withLibraryModification("com_squareup__seismic", Libs.LibraryFields.LIBRARY_VERSION, getString(R.string.library_seismic_libraryVersion))
                .withLibraryModification("com_squareup__seismic", Libs.LibraryFields.LICENSE_SHORT_DESCRIPTION, getString(R.string.library_seismic_licenseContent))
                .withLibraryModification("com_squareup__seismic", Libs.LibraryFields.LICENSE_DESCRIPTION, getString(R.string.library_seismic_licenseContent))

                .withLibraryModification("com_google_zxing__core", Libs.LibraryFields.LICENSE_NAME, getString(R.string.library_zxing_licenseVersion))
                .withLibraryModification("com_google_zxing__core", Libs.LibraryFields.LICENSE_WEBSITE, getString(R.string.library_zxing_licenseLink))

                .withLibraryModification("com_crashlytics_sdk_android__answers", Libs.LibraryFields.LICENSE_NAME, getString(R.string.library_crashlytics_answers_licenseVersion))

                .withLibraryModification("com_google_code_gson__gson", Libs.LibraryFields.LICENSE_NAME, getString(R.string.library_gson_licenseVersion))
                .withLibraryModification("com_google_code_gson__gson", Libs.LibraryFields.AUTHOR_NAME, getString(R.string.library_gson_author))
                .withLibraryModification("com_google_code_gson__gson", Libs.LibraryFields.LIBRARY_VERSION, getString(R.string.library_gson_libraryVersion))
                .withLibraryModification("com_google_code_gson__gson", Libs.LibraryFields.LICENSE_SHORT_DESCRIPTION, getString(R.string.library_gson_licenseContent))
                .withLibraryModification("com_google_code_gson__gson", Libs.LibraryFields.LICENSE_DESCRIPTION, getString(R.string.library_gson_licenseContent))

                .withLibraryModification("com_squareup_retrofit2__retrofit", Libs.LibraryFields.LICENSE_NAME, getString(R.string.library_retrofit_author))
                .withLibraryModification("com_squareup_retrofit2__retrofit", Libs.LibraryFields.AUTHOR_NAME, getString(R.string.library_retrofit_author))
                .withLibraryModification("com_squareup_retrofit2__retrofit", Libs.LibraryFields.LIBRARY_VERSION, getString(R.string.library_retrofit_libraryVersion))
                .withLibraryModification("com_squareup_retrofit2__retrofit", Libs.LibraryFields.LICENSE_SHORT_DESCRIPTION, getString(R.string.library_retrofit_licenseContent))
                .withLibraryModification("com_squareup_retrofit2__retrofit", Libs.LibraryFields.LICENSE_DESCRIPTION, getString(R.string.library_retrofit_licenseContent))
                .start(c)

            // Overrides the transition of the activity just started: the new screen slides up
            // while the current one stays in place.
            activity?.overridePendingTransition(
                R.anim.anim_slide_up,
                R.anim.anim_stay,
            )
        }
    }

    /**
     * The view is inflated without being attached to the container. Its root is returned, and the
     * binding stays set for use in onViewCreated.
     */
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        this._binding = FragmentHelpBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Styles the action bar before the base class creates the view.
        this.setActionbarStyle()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView, so the binding is still valid during the base class
        // teardown.
        this._binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the up arrow enabled by setHomeAsUpEnabled and acts as back. The item
        // still goes to super, and its result is returned.
        if (item.itemId == android.R.id.home) {
            this.activity?.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        this.tracked = false
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.observeEvents()
        this.observePageNavigation()

        this.binding.composeView.let {
            // The composition is disposed when the view tree lifecycle is destroyed, which matches
            // the binding's lifetime.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                // collectAsState recomposes LegalScreen each time profileState emits a new value,
                // such as after appendData.
                val state = this@LegalFragment.legalViewModel.profileState.collectAsState().value
                LegalScreen(
                    state = state,
                    onEvent = this@LegalFragment.eventViewModel::onEvent,
                )
            }
        }

        // Runs after both observers are registered, so the loaded legal section is collected and
        // appended by observePageNavigation.
        this.initPageNavigation()

        this.tracked = false
    }

    companion object {
        const val idLicences = "idLicences"

        /**
         * Whatever Bundle is passed, including null, becomes the fragment's arguments.
         */
        fun newInstance(params: Bundle?) = LegalFragment().apply { this.arguments = params }
    }
}
