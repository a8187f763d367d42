/*
 * Hosts a test-center screen in the profile area, a Compose screen inside a view-binding layout
 * where testers flip stored switches and trigger test actions. The screen reports taps as events
 * through EventViewModel, and observeEvents dispatches each one by target type: it persists a
 * switch, opens an input dialog or bottom sheet, starts an activity, or pushes a child fragment
 * onto the profile child stack. TestCenterViewModel holds the entry and sheet state the screen
 * renders. The fragment refills that state from shared preferences when the view is created, on
 * resume and on select. Each dialog stores its input field in a property that is replaced on every
 * open and read when the user confirms.
 */
package de.taltenex.view.fragments.profile

import android.any.TAG
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.braze.push.BrazeFirebaseMessagingService
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.BuildConfig
import de.taltenex.R
import de.taltenex.activities.FlutterGameActivity
import de.taltenex.databinding.FragmentTestcenterBinding
import de.taltenex.features.core.common.LeakCanaryWrapperImpl
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.feed.presentation.FeedViewModel
import de.taltenex.features.profile.domain.model.ProfileEntryAction
import de.taltenex.features.profile.domain.model.ProfileEntryActionType
import de.taltenex.features.profile.domain.model.SwitchEntry
import de.taltenex.features.profile.domain.model.SwitchEntryType
import de.taltenex.features.profile.presentation.TestCenterScreen
import de.taltenex.features.promotion_code.data.local.PromotionCodeFactory
import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository
import de.taltenex.features.testcenter.presentation.TestCenterViewModel
import de.taltenex.features.tracking.common.UserSegmentsManager
import de.taltenex.features.tracking.domain.repository.UserSegmentsRepository
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.UrlUtils
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.communication.DialogManager
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.WebFragment
import de.taltenex.view.views.SnackBar
import java.time.LocalDate
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Toolbar, layout and selection hooks such as bindViews, onSelect and setLayout come from the base
 * class, and this class only overrides and calls them.
 */
@AndroidEntryPoint
class TestCenterFragment : Hilt_TestCenterFragment() {

    // region View
    private var _binding: FragmentTestcenterBinding? = null
    // endregion

    @Inject
    lateinit var userSegmentsRepository: UserSegmentsRepository

    @Inject
    lateinit var cookieJar: ClearableCookieJar

    /**
     * Used by the two promotion-code actions: one inserts sample data after a confirmation dialog,
     * the other deletes everything at once.
     */
    @Inject
    lateinit var promotionCodeRepository: PromotionCodeRepository

    /**
     * Scoped to this fragment, so entry and sheet state live as long as the fragment does.
     */
    private val testCenterViewModel: TestCenterViewModel by viewModels()
    /**
     * Scoped to the activity, so forceReload after a segment change reaches the feed shared with
     * other screens.
     */
    private val feedViewModel: FeedViewModel by activityViewModels()
    /**
     * Valid only between bindViews and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Constructed directly rather than through a provider, so each fragment instance gets its own
     * event holder and it is not kept across recreation.
     */
    private val eventViewModel = EventViewModel()

    /**
     * Inflates with attachToParent false and keeps the binding in _binding until onDestroyView
     * clears it.
     */
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentTestcenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Applies colour, title, layout and up-navigation before the base class builds the view.
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment holds no view references while its view is gone.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar up arrow acts as back, but the result still comes from super, so the
            // item is also passed on.
            this.activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Entry values are re-read here because dialogs, the environment switch or other screens
        // can change the stored preferences while this screen is in the background.
        updateActions()
        updateSwitchEntries()
    }

    /**
     * Runs when this tab becomes selected again: it re-applies the toolbar style and refreshes
     * entries before the base class handles selection.
     */
    override fun onSelect() {
        setActionbarStyle()
        updateActions()
        updateSwitchEntries()
        super.onSelect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use viewLifecycleOwner, so they must start after the view exists and stop
        // with it.
        observeViewModelState()
        observeEvents()
        binding.composeView.apply {
            // Disposes the composition with the view tree's lifecycle, which matches the binding's
            // lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsState recomposes the screen whenever one of these three view-model
                // flows emits.
                val profileState = testCenterViewModel.profileState.collectAsState()
                val environmentSheet = testCenterViewModel.environmentSheet.collectAsState()
                val userSegmentsSheet = testCenterViewModel.userSegmentsSheet.collectAsState()
                // The screen hands the three segment callbacks on to the sheet's reset, save and
                // dismiss, in that order.
                TestCenterScreen(
                    state = profileState.value,
                    onEvent = eventViewModel::onEvent,
                    environmentId = environmentSheet.value?.selectedIndex,
                    onEnvironmentSelected = ::onEnvironmentSelected,
                    onEnvironmentDismiss = testCenterViewModel::hideEnvironmentSheet,
                    userSegmentsSheetState = userSegmentsSheet.value,
                    onSegmentsDismiss = ::onUserSegmentsReset,
                    onSegmentsSelected = ::onUserSegmentsSave,
                    onSegmentsSave = testCenterViewModel::hideUserSegmentsSheet,
                )
            }
        }
        // Fills the entries for the first frame; onResume runs the same two calls again right
        // after.
        updateActions()
        updateSwitchEntries()
    }

    // region CompositeView-Actions/SwitchEntries
    private fun observeEvents() {
        // Only OpenTarget events are handled. Because LiveData redelivers its last value to a new
        // observer, the reset at the end keeps a handled event from firing again when the view is
        // recreated.
        eventViewModel.currentEvent.observe(viewLifecycleOwner, Observer { event ->
            if (event is Event.OpenTarget) {
                when (val target = event.target) {
                    is SwitchEntry -> {
                        // Stores the switch under its type's key; updateSwitchEntries reads the
                        // same key with default false, so the state survives restarts.
                        SharedPrefManager.saveBooleanToPreferences(
                            requireContext(),
                            target.type.sharedPrefKey,
                            target.selected
                        )

                        // Only the LeakCanary switch acts at once; every other switch is only
                        // persisted, for other code to read.
                        if (target.type == SwitchEntryType.ENABLE_LEAK_CANARY) {
                            toggleLeakCanary(isEnabled = target.selected)
                        }
                    }

                    is ProfileEntryAction -> {
                        when (target.type) {
                            ProfileEntryActionType.OPEN_BRIDGE_CALL_WEBVIEW -> {
                                showWebViewBridgeCall()
                            }
                            ProfileEntryActionType.OPEN_WEBVIEW -> {
                                showWebViewTestDialog()
                            }
                            ProfileEntryActionType.OPEN_THEME_WORLD -> {
                                // Vorbelegte CMS-ID für den Dialog
                                showThemeWorldTestDialog("144e64fd-3945-48fb-8519-705ea5f58b40")
                            }
                            ProfileEntryActionType.USER_SEGMENTS -> {
                                testCenterViewModel.showUserSegmentsSheet()
                            }
                            ProfileEntryActionType.USER_AGENT_VERSION_CODE -> {
                                showUserAgentVersionCodeDialog()
                            }
                            ProfileEntryActionType.GAME -> {
                                // Nothing starts while the fragment is detached. The activity
                                // opens with a slide-in-right and slide-out-left animation.
                                context?.let {
                                    val intent = Intent(context, FlutterGameActivity::class.java)
                                    // Passes the current time in epoch milliseconds as the game
                                    // end date.
                                    intent.putExtra("gameEndDate", Date().time)
                                    val transitionAnimationBundle =
                                        ActivityOptions.makeCustomAnimation(
                                            it,
                                            R.anim.anim_slide_in_right,
                                            R.anim.anim_slide_out_left
                                        ).toBundle()
                                    it.startActivity(intent, transitionAnimationBundle)
                                }
                            }
                            ProfileEntryActionType.PUSH -> showPushNotificationTestDialog()
                            ProfileEntryActionType.ENVIRONMENT -> {
                                // The sheet opens with the environment currently stored by
                                // UrlUtils preselected.
                                testCenterViewModel.showEnvironmentSheet(
                                    selectedIndex = UrlUtils.getSelectedEnvironmentPosition(
                                        context
                                    )
                                )
                            }
                            ProfileEntryActionType.PROMOTION_CODE_TEST_DATA -> {
                                context?.let {
                                    // Sample data is inserted only after the positive button;
                                    // cancelling does nothing.
                                    DialogManager.create(it) {
                                        headline { R.string.testcenter_promotion_code_mock_data_title }

                                        positiveButton { R.string.profile_testcenter_feature_communication_dialog_btn_confirm }

                                        negativeButton { R.string.cancel }

                                        dialogListener {
                                            object : DialogManager.DialogListener {
                                                override fun onPositiveClicked(
                                                    context: Context,
                                                    id: String?
                                                ) {
                                                    promotionCodeRepository.insert(
                                                        PromotionCodeFactory.generateSampleData()
                                                    )
                                                }

                                                override fun onNegativeClicked() {}
                                            }
                                        }
                                    }
                                }
                            }
                            ProfileEntryActionType.PROMOTION_CODES_DELETE -> {
                                // Deletes without asking first, then confirms with an information
                                // snackbar.
                                promotionCodeRepository.deleteAll()
                                showSnackBar(SnackBar.TYPE_INFORMATION, getString(R.string.profile_testcenter_game_section_promotioncodes_delete_success))
                            }
                        }
                    }
                }
                // Runs only for OpenTarget events, after the chosen action has started.
                eventViewModel.reset()
            }
        })
    }

    private fun observeViewModelState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this collection when the view drops below STARTED and
                // restarts it on the next start. Each emission rewrites the USER_SEGMENTS entry's
                // value, for example segments [a, b] become "a,\nb", and an empty list gives an
                // empty string.
                testCenterViewModel.userSegmentsState.collect { state ->
                    testCenterViewModel.updateActionEntry(
                        ProfileEntryActionType.USER_SEGMENTS,
                        state.segments.joinToString(separator = ",\n")
                    )
                }
            }
        }
    }

    /**
     * The sheet is hidden first, then the switch is attempted. The app is reset only when
     * switchEnvironment reports a change and the fragment still has a context.
     */
    private fun onEnvironmentSelected(position: Int) {
        testCenterViewModel.hideEnvironmentSheet()
        val environmentSwitched = UrlUtils.switchEnvironment(context, position, sessionManager) {}
        if (environmentSwitched) {
            context?.let { resetApp(it) {} }
        }
    }

    private fun onUserSegmentsReset() {
        // Null removes any replacement labels. The view model then recomputes the segments, the
        // shared feed reloads with them, and the sheet closes, in that order.
        UserSegmentsManager.commandersActUserSegmentIdsReplacementLabels = null
        testCenterViewModel.updateUserSegments()
        feedViewModel.forceReload()
        testCenterViewModel.hideUserSegmentsSheet()
    }

    private fun onUserSegmentsSave(labels: List<String>) {
        // Stores the chosen labels globally in the same manager, then runs the same refresh,
        // reload and close steps as the reset path.
        UserSegmentsManager.commandersActUserSegmentIdsReplacementLabels = labels
        testCenterViewModel.updateUserSegments()
        feedViewModel.forceReload()
        testCenterViewModel.hideUserSegmentsSheet()
    }

    private fun updateActions() {
        // Shows "?" when no environment name is stored. When the stored name equals the literal
        // "Andere Umgebung", the custom base URL is shown instead, defaulting to an empty string.
        var baseUrlName =
            SharedPrefManager.getStringFromPreferencesById(
                requireContext(),
                "BASE_URL_NAME",
                "?"
            )
        if (baseUrlName == "Andere Umgebung") {
            baseUrlName = SharedPrefManager.getStringFromPreferencesById(
                requireContext(),
                "CUSTOM_BASE_URL",
                ""
            )
        }

        testCenterViewModel.updateActionEntry(
            ProfileEntryActionType.ENVIRONMENT,
            baseUrlName
        )
    }

    private fun updateSwitchEntries() {
        // Covers every SwitchEntryType, reads each stored flag with default false and always
        // passes true as the second argument.
        SwitchEntryType.entries.forEach { type ->
            val switchOn = SharedPrefManager.getBooleanFromPreferencesById(
                requireContext(),
                type.sharedPrefKey,
                false
            )
            testCenterViewModel.updateSwitchEntry(
                type,
                true,
                switchOn
            )
        }
    }
    // endregion

    /**
     * Wird im WebViewTestDialog verwendet
     */
    private lateinit var webviewUrlField: TextInputEditText

    /**
     * Zeigt einen Dialog zur Eingabe einer URL, die anschließend in der WebView geöffnet wird (Testing WebView)
     */
    private fun showWebViewTestDialog() {
        // Shows nothing while detached. The field is rebuilt on every open, so the confirm
        // callback reads the field of the dialog that is showing.
        context?.let { ctx ->
            val padding = resources.getDimensionPixelOffset(R.dimen.grid_32)

            // Horizontal padding of grid_32 on both sides, none vertically, is the same layout
            // used by every input dialog here.
            val webViewInputUrl = TextInputLayout(ctx)
            webViewInputUrl.setPadding(padding, 0, padding, 0)

            webviewUrlField = TextInputEditText(ctx).apply {
                inputType = InputType.TYPE_CLASS_TEXT
            }
            webViewInputUrl.addView(webviewUrlField)

            DialogManager.create(ctx) {
                headline { R.string.profile_testcenter_webview_dialog_headline }

                positiveButton { R.string.profile_testcenter_tracking_testpush_dialog_confirm }

                negativeButton { R.string.cancel }

                view { webViewInputUrl }

                dialogListener {
                    object : DialogManager.DialogListener {
                        override fun onPositiveClicked(context: Context, id: String?) {
                            // The text is read only on confirm and is not checked, so an empty or
                            // malformed entry is still passed on as the URL.
                            goToWebviewFragment(url = webviewUrlField.text.toString())
                        }

                        override fun onNegativeClicked() {}
                    }
                }
            }
        }
    }

    /**
     * The CMS base URL is joined directly to the file name with no separator, so it must already
     * end with one. The API key goes into the apikey query parameter.
     */
    private fun showWebViewBridgeCall() {
        context?.let {
            goToWebviewFragment(
                url = "${Utils.getCmsBaseUrl(it)}efbridge_sample.html?apikey=${Utils.getCmsApiKey(it)}"
            )
        }
    }
    private fun goToWebviewFragment(url: String) {
        // Requires a fragment tagged ChildStackFragmentProfile that is a ChildStackFragment;
        // otherwise the cast throws. Does nothing while detached from an activity.
        activity?.run {
            val profileFrgm =
                supportFragmentManager.findFragmentByTag("ChildStackFragmentProfile") as ChildStackFragment

            val args = Bundle()
            // The web view gets the profile_mydata string as its title, whatever URL is opened.
            args.putString("ARG_TITLE", this@TestCenterFragment.getString(R.string.profile_mydata))
            args.putString("ARG_URL", url)

            // Inside run, this is the Bundle, which is why newInstance receives this and not the
            // fragment.
            args.run {
                profileFrgm.addChildFragment(
                    WebFragment.newInstance(this),
                    "WebFragment",
                    true,
                    true
                )
            }
        }
    }

    /**
     * Ruft eine manuell gesetzte Theme-World auf (Testing ThemeWorld)
     */
    private fun showThemeWorldTestDialog(cmsId: String) {
        // Same dialog pattern as the web view test, but the field is prefilled with the given CMS
        // ID.
        context?.let { ctx ->
            val padding = resources.getDimensionPixelOffset(R.dimen.grid_32)

            val themeWorldIdInput = TextInputLayout(ctx)
            themeWorldIdInput.setPadding(padding, 0, padding, 0)

            themeWorldCmsField = TextInputEditText(ctx).apply {
                inputType = InputType.TYPE_CLASS_TEXT
                setText(cmsId)
            }
            themeWorldIdInput.addView(themeWorldCmsField)

            DialogManager.create(ctx) {
                headline { R.string.profile_testcenter_cms_theme_id_dialog_headline }

                positiveButton { R.string.profile_testcenter_tracking_testpush_dialog_confirm }

                negativeButton { R.string.cancel }

                view { themeWorldIdInput }

                dialogListener {
                    object : DialogManager.DialogListener {
                        override fun onPositiveClicked(context: Context, id: String?) {
                            // The edited field text, not the preset argument, becomes the theme
                            // page ID.
                            goToThemeWorld(id = themeWorldCmsField.text.toString())
                        }

                        override fun onNegativeClicked() {}
                    }
                }
            }
        }
    }
    /**
     * Opens the theme world as "coming soon", with a window from tomorrow to the day after. For
     * today D, ARG_DATE_FROM is D+1 and ARG_DATE_UNTIL is D+2, each in LocalDate's yyyy-MM-dd
     * form.
     */
    private fun goToThemeWorld(id: String) {
        activity?.run {
            val profileFrgm =
                supportFragmentManager.findFragmentByTag("ChildStackFragmentProfile") as ChildStackFragment
            val args = Bundle()
            args.putString("ARG_THEME_PAGE_ID", id)
            args.putBoolean("ARG_COMING_SOON", true)
            args.putString(
                "ARG_DATE_FROM",
                LocalDate.now().plusDays(1).toString()
            )
            args.putString(
                "ARG_DATE_UNTIL",
                LocalDate.now().plusDays(2).toString()
            )
            // Names the same child stack tag used for the lookup above, so the opened fragment
            // knows its owning stack.
            args.putString("ARG_CHILD_STACK", "ChildStackFragmentProfile")
            args.run {
                profileFrgm.addChildFragment(
                    ThemeWorldRefreshFragment.newInstance(this),
                    ThemeWorldRefreshFragment.TAG,
                    true,
                    true
                )
            }
        }
    }

    // Eingabefeld des Testpush-Dialogs
    private lateinit var pushNotificationUrlText: TextInputEditText

    /**
     * Zeigt einen Dialog zur Eingabe einer URI, die beim Öffnen einer Testbenachrichtigung
     * aufgerufen wird. Per Default wird der letzte Wert aus den Einstellungen gefüllt.
     */
    private fun showPushNotificationTestDialog() {
        // Prefills the field with the last stored URI, or an empty field on first use.
        context?.let { ctx ->
            val padding = resources.getDimensionPixelOffset(R.dimen.grid_32)

            val pushNotificationDialogContent = TextInputLayout(ctx)
            pushNotificationDialogContent.setPadding(padding, 0, padding, 0)

            pushNotificationUrlText = TextInputEditText(ctx)
            val pushUrl =
                SharedPrefManager.getStringFromPreferencesById(
                    ctx,
                    "PUSH_NOTIFICATION_URL",
                    ""
                )
            pushNotificationUrlText.inputType = InputType.TYPE_CLASS_TEXT
            pushNotificationUrlText.setText(pushUrl)
            pushNotificationDialogContent.addView(pushNotificationUrlText)

            DialogManager.create(ctx) {
                headline { R.string.profile_testcenter_tracking_testpush_headline }

                copy { R.string.profile_testcenter_tracking_testpush_dialog_copy }

                positiveButton { R.string.profile_testcenter_tracking_testpush_dialog_confirm }

                negativeButton { R.string.cancel }

                view { pushNotificationDialogContent }

                dialogListener {
                    object : DialogManager.DialogListener {
                        override fun onPositiveClicked(context: Context, id: String?) {
                            // The URI is stored before sending, so the next time the dialog opens
                            // it shows this value again.
                            val pushNotificationUrl = pushNotificationUrlText.text.toString()

                            SharedPrefManager.saveStringToPreferences(
                                context,
                                "PUSH_NOTIFICATION_URL",
                                pushNotificationUrl
                            )
                            sendNotification(context, pushNotificationUrl)
                        }

                        override fun onNegativeClicked() {}
                    }
                }
            }
        }
    }

    /**
     * Sendet eine Test-Pushnachricht auf das aktuell verbundene Device.
     *
     * Wickelt dazu die übermittelten Daten in ein RemoteMessage-Objekt, und übergibt dies an die Braze-Komponente.
     *
     * @param context Kontext, mit dem die Braze-Komponente die Nachricht verarbeitet.
     *
     * Wird aufgerufen, nachdem der User die neue URL in den Einstellungen gesetzt hat.
     */
    private fun sendNotification(context: Context, packageUrl: String) {
        // One random ID serves as both the sender prefix of the message and the br_p_id value.
        val messageId = UUID.randomUUID().toString()

        // The notification ID is the current epoch milliseconds cut to Int by toInt, which keeps
        // only the low 32 bits.
        val data = mapOf(
            "_ab" to "true", // marks the payload as a Braze message
            "uri" to packageUrl,
            "ab_use_webview" to "false",
            "t" to getString(R.string.profile_testcenter_tracking_testpush_headline), // title
            "a" to getString(
                R.string.profile_testcenter_tracking_testpush_message_body,
                Utils.getCurrentTime()
            ), // message
            "nid" to System.currentTimeMillis().toInt().toString(), // message id / notification id
            "br_p_id" to messageId // id of message in braze
        )
        // The builder's recipient string is formed from the same message ID, and the map becomes
        // the message data Braze parses.
        val messageBuilder = RemoteMessage.Builder("$messageId@fcm.googleapis.com")
        messageBuilder.setData(data)
        val message = messageBuilder.build()

        // Handled on the IO dispatcher in the view's scope, so the work is cancelled if the view
        // is destroyed before it runs.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
                context = context,
                remoteMessage = message,
            )
        }
    }

    private fun setActionbarStyle() {
        // The colour is applied only when a context exists; the other toolbar settings are applied
        // regardless.
        context?.let { setColor(ContextCompat.getColor(it, R.color.profile_primary)) }
        setTitle(getString(R.string.profile_testcenter))
        setLayout(R.layout.fragment_testcenter)
        setHomeAsUpEnabled(true)
        // A null menu ID means this screen shows no options menu.
        setMenuId(null)
        setApplyInset(true)
    }

    private fun toggleLeakCanary(isEnabled: Boolean){
        // Creates a new wrapper on each toggle, so the wrapper itself keeps no state between
        // calls.
        LeakCanaryWrapperImpl().setEnabled(isEnabled)
    }

    /**
     * Eingabefelder des Theme-World- und des User-Agent-Dialogs
     */
    private lateinit var themeWorldCmsField: TextInputEditText
    /**
     * Set anew on every open of the user-agent dialog and read only in its confirm callback.
     */
    private lateinit var userAgentVersionCodeField: TextInputEditText

    private fun showUserAgentVersionCodeDialog() {
        context?.let { ctx ->
            val padding = resources.getDimensionPixelOffset(R.dimen.grid_32)

            val dialogContent = TextInputLayout(ctx)
            dialogContent.setPadding(padding, 0, padding, 0)

            // A numeric input field, prefilled with the stored custom version code, or the build's
            // VERSION_CODE if none is stored.
            userAgentVersionCodeField = TextInputEditText(ctx)
            userAgentVersionCodeField.inputType = InputType.TYPE_CLASS_NUMBER

            val customVersionCode =
                SharedPrefManager.getIntFromPreferencesById(
                    ctx,
                    "USER_AGENT_CUSTOM_VERSION_CODE",
                    BuildConfig.VERSION_CODE
                )
            userAgentVersionCodeField.setText(customVersionCode.toString())
            dialogContent.addView(userAgentVersionCodeField)

            DialogManager.create(ctx) {
                headline { R.string.profile_testcenter_useragent_dialog_headline }

                positiveButton { R.string.profile_testcenter_useragent_dialog_confirm }

                negativeButton { R.string.cancel }

                view { dialogContent }

                dialogListener {
                    object : DialogManager.DialogListener {
                        override fun onPositiveClicked(context: Context, id: String?) {
                            // Trims and parses the text: " 1234 " gives 1234, while an empty
                            // string or a number too large for Int gives null.
                            val customVersionCode =
                                userAgentVersionCodeField.text
                                    ?.toString()
                                    ?.trim()
                                    ?.toIntOrNull()
                            // A null parse leaves the stored value unchanged, so the previous
                            // code, or the build default, stays in effect.
                            if (customVersionCode != null) {
                                SharedPrefManager.saveIntToPreferences(
                                    context,
                                    "USER_AGENT_CUSTOM_VERSION_CODE",
                                    customVersionCode
                                )
                            }
                        }

                        override fun onNegativeClicked() {}
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; everything the screen shows is read from preferences and view models
         * after creation.
         */
        fun newInstance(): TestCenterFragment {
            return TestCenterFragment()
        }
    }
}
