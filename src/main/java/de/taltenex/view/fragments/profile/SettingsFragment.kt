/*
 * Hosts the profile settings screen as a Compose view inside a fragment and links its UI events to
 * Android permission flows, a shop-switch dialog and tracking consent. Events from SettingsScreen
 * go into eventViewModel; observeEvents sends each one to a permission handler, the dialog or
 * onSwitchChanged. The current system state goes the other way: updatePermissions and
 * updateTrackingPermissions read permissions and stored consent and push them into
 * settingsViewModel, whose state the screen renders. Page views are sent on selection, and pending
 * consent changes are saved when the tab is deselected, paused or destroyed. Both result launchers
 * are registered in onCreate and used later.
 */
package de.taltenex.view.fragments.profile

import android.Manifest
import android.content.Context
import android.content.findActivity
import android.content.isLocationEnabled
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.zentatix.lib.consent.TCConsent
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.databinding.FragmentProfileBinding
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.profile.domain.model.ProfileSettingAccessType
import de.taltenex.features.profile.domain.model.TrackingPermissionType
import de.taltenex.features.profile.presentation.SettingsScreen
import de.taltenex.features.profile.presentation.SettingsViewModel
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.Constants
import de.taltenex.model.utils.PermissionHelper
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.communication.DialogManager
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.model.utils.listener.ProfileListener
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.viewmodels.ListSwitchEntryVM
import de.taltenex.view.fragments.BaseFragment
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.views.SnackBar

@AndroidEntryPoint
class SettingsFragment : TabFragment(), DialogManager.DialogListener, ProfileListener {
    /**
     * Backing field set in bindViews; the non-null accessor below throws if it is read before
     * bindViews has run.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding: FragmentProfileBinding
        get() = _binding!!

    /**
     * Both launchers are registered in onCreate, because registerForActivityResult must be called
     * before the fragment reaches the started state.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Read just before the notification request, so the result callback can tell a first denial
     * from one where the system will no longer show its dialog.
     */
    private var hadNotificationRationale = false
    /**
     * Set when a consent switch is toggled. trackActions clears it once the consent is saved.
     */
    private var hasTrackingChanges = false
    /**
     * Stops trackView from sending the page view twice. Each selection and view creation resets it
     * so one new page view is sent.
     */
    private var tracked = false

    /**
     * Built directly rather than through a ViewModel provider, so each fragment instance gets a
     * fresh one.
     */
    private val eventViewModel = EventViewModel()
    private val settingsViewModel: SettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result is ignored here. The location toggle is refreshed later by updatePermissions,
        // which onResume calls.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}

        notificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                val activity = this.activity

                // Denied without a rationale shown: the system will not ask again, so open the settings
                if (!granted && !hadNotificationRationale && activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    NotificationHelper.showSystemSettings(activity, "push")
                }

                // Runs whether or not the permission was granted, so the notification toggle
                // always matches the real state after the dialog.
                updatePermissions()
            }
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setActionbarStyle()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Both onSelect overloads clear tracked before calling trackView, so every time the tab is
     * selected one page view is sent.
     */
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

    /**
     * onDeselect, onPause and onDestroy all call trackActions. The first call saves and clears the
     * flag, so a pause followed by a destroy saves only once.
     */
    override fun onDeselect() {
        super.onDeselect()

        trackActions()
    }

    override fun onDestroy() {
        super.onDestroy()

        trackActions()
    }

    override fun onPause() {
        super.onPause()

        trackActions()
    }

    override fun onResume() {
        super.onResume()

        updatePermissions()
        updateTrackingPermissions()
    }

    /**
     * The home button triggers back navigation, and the call still falls through to super, whose
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills the action bar properties (color, title, layout, up button) and turns on inset
     * handling. It runs both before view creation and on selection.
     */
    private fun setActionbarStyle() {
        context?.let { setColor(ContextCompat.getColor(it, R.color.profile_primary)) }
        title = getString(R.string.settings)
        layout = R.layout.fragment_profile
        homeAsUpEnabled = true
        menuId = null
        setApplyInset(true)
    }

    private fun trackActions() {
        if (hasTrackingChanges) {
            trackingManager.saveConsent(true)
            hasTrackingChanges = false
        }
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }

    /**
     * The two page-view calls are guarded by tracked, but statViewPrivacyCenter runs on every
     * call.
     */
    private fun trackView() {
        if (!tracked) {
            s2sTrackingViewModel.trackPageView(S2sPageType.KONTO, "Einstellungen")
            trackingViewModel.sendPageViewData(
                FeatureConfigurationManager.profilePageViewsTrackingDataString.get(ProfileViewTracking.KontoEinstellungen.key)
            )
            tracked = true
        }

        with(TCConsent.getInstance()) {
            statViewPrivacyCenter()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvents()

        // The composition is disposed when the view's lifecycle is destroyed, not when the
        // fragment is.
        binding.composeView.run {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by settingsViewModel.profileState.collectAsState()
                // Keyed on eventViewModel so the callback reference stays stable across
                // recompositions.
                val onEvent = remember(eventViewModel) { eventViewModel::onEvent }
                SettingsScreen(state = state, onEvent = onEvent)
            }
        }

        // The first sync after the view exists: one page view, then the permission and consent
        // toggles are filled in.
        tracked = false
        trackView()
        updatePermissions()
        updateTrackingPermissions()
    }

    /**
     * If the camera permission is already granted, the only place to change it is the app's system
     * details page. Otherwise it is requested through the activity, so the result goes to the
     * activity with PERMISSION_REQUEST_CAMERA and not to this fragment's launchers.
     */
    private fun handleCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            Intent().run {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = uri
                context?.findActivity()?.startActivityForResult(this, BaseFragment.REQUEST_APP_SETTINGS)
            }
        } else {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), Constants.PERMISSION_REQUEST_CAMERA)
        }
    }

    /**
     * Location counts as granted only when both fine and coarse are granted, and then the app
     * details page opens. If not, the helper's status for fine location decides between the
     * location settings and the permission request.
     */
    private fun handleLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED) {
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            Intent().run {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = uri
                context?.findActivity()?.startActivityForResult(this, BaseFragment.REQUEST_APP_SETTINGS)
            }
        } else {
            when {
                PermissionHelper.getPermissionStatus(
                    context?.findActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PermissionHelper.DENIED -> {
                    context?.findActivity()?.let { PermissionHelper.showLocationSettings(it) }
                }

                PermissionHelper.GRANTED == PermissionHelper.getPermissionStatus(
                    context?.findActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) && context?.isLocationEnabled() == false -> {
                    context?.findActivity()?.let { PermissionHelper.showLocationSettings(it) }
                }

                else -> {
                    // Asks for both location permissions together. The result is not handled, and
                    // the toggles are refreshed by onResume.
                    requestPermissionLauncher.launch(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    )
                }
            }
        }

    }

    /**
     * On API 33 and above, an ungranted notification permission is requested and the method
     * returns early. On older versions, or when it is already granted, the system notification
     * settings open instead. With no activity attached, nothing happens.
     */
    private fun handleNotificationPermission() {
        activity?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                    hadNotificationRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        it,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    return
                }
            }

            NotificationHelper.showSystemSettings(it, "push")
        }
    }

    /**
     * Only OpenTarget events are handled. Any other event type is ignored.
     */
    private fun observeEvents() {
        eventViewModel.currentEvent.observe(viewLifecycleOwner) { current ->
            when (val event = current) {
                is Event.OpenTarget -> {
                    when (val target = event.target) {
                        is Event.Targets.SwitchCountry -> switchShop(
                            requireContext(),
                            target.countryCode
                        )
                        is ProfileSettingAccessType -> {
                            when (target) {
                                ProfileSettingAccessType.NOTIFICATION -> {
                                    handleNotificationPermission()
                                }
                                ProfileSettingAccessType.CAMERA -> {
                                    handleCameraPermission()
                                }
                                ProfileSettingAccessType.LOCATION -> {
                                    handleLocationPermission()
                                }
                            }
                        }
                        is ListSwitchEntryVM -> {
                            // The event's target is passed on as the tag. Marking
                            // hasTrackingChanges makes the next trackActions save the consent
                            // again.
                            onSwitchChanged(event.target, target.id, target.selected)
                            hasTrackingChanges = true
                        }
                    }

                    // Resets the event after it is handled. LiveData gives its last value to every
                    // new observer, so without the reset a recreated view would run the same
                    // action again.
                    eventViewModel.reset()
                }
                else -> Unit
            }
        }
    }

    /**
     * The country code is used as the dialog id, and this fragment receives the button callbacks.
     */
    private fun switchShop(context: Context, countryCode: String) {
        DialogManager.create(context) {
            headline { R.string.profile_settings_storeswitch_confirm_headline }
            copy { R.string.profile_settings_storeswitch_confirm_copy }
            positiveButton { R.string.profile_settings_storeswitch_confirm_confirm }
            negativeButton { R.string.cancel }
            dialogListener { this@SettingsFragment }
            dialogId { countryCode }
        }
    }

    /**
     * Does nothing while the fragment has no context.
     */
    private fun updatePermissions() {
        context?.let { context ->
            settingsViewModel.toggleSetting(
                ProfileSettingAccessType.NOTIFICATION,
                NotificationHelper.areNotificationsEnabled(
                    context, "push"
                ) || NotificationHelper.areNotificationsEnabled(context, "reminder")
            )

            // Shown as on only when both fine and coarse location are granted, the same rule
            // handleLocationPermission uses.
            settingsViewModel.toggleSetting(
                ProfileSettingAccessType.LOCATION,
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
            )

            settingsViewModel.toggleSetting(
                ProfileSettingAccessType.CAMERA,
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            )
        }
    }

    /**
     * Reads each consent category from preferences with a default of false. A category whose type
     * is not enabled always shows as on, whatever was stored.
     */
    private fun updateTrackingPermissions() {
        context?.let { context ->
            listOf(
                TrackingPermissionType.ID_NECESSARY,
                TrackingPermissionType.ID_ANALYSE,
                TrackingPermissionType.ID_MARKETING
            ).forEach { type ->
                settingsViewModel.toggleTrackingPermission(
                    type,
                    SharedPrefManager.getBooleanFromPreferencesById(
                        context, "PRIVACY_CAT_" + type.consentKey, false
                    ) || !type.enabled,
                )
            }
        }
    }

    /**
     * Cancelling the shop switch leaves everything as it was.
     */
    override fun onNegativeClicked() {}

    /**
     * Stores the new country, resets the app with back navigation as the callback, then shows a
     * success snackbar on the profile child stack fragment if that fragment is found.
     */
    override fun onPositiveClicked(context: Context, countryCode: String?) {
        SharedPrefManager.saveStringToPreferences(context, "COUNTRY", countryCode)
        resetApp(context) { activity?.onBackPressed() }

        activity?.let { getChildStackFragment(it, "ChildStackFragmentProfile") }
            ?.showPreviousTabSnackbar(SnackBar.TYPE_INFORMATION, getString(R.string.profile_settings_storeswitch_success), false)
    }

    /**
     * Ids without the prefix are ignored. For example, "PRIVACY_CAT_3" gives "3", and consent 3 is
     * set to the switch value. The suffix must be numeric, or toInt throws.
     */
    override fun onSwitchChanged(tag: Any, id: String, value: Boolean) {
        if (id.startsWith("PRIVACY_CAT_")) {
            val type = id.replace("PRIVACY_CAT_", "")
            trackingManager.apply {
                // The necessary category is set to true on every change before the chosen category
                // is applied, and the consent is saved at once.
                setConsent(TrackingManager.ID_NECESSARY, true)
                setConsent(type.toInt(), value)
                saveConsent(true)
            }
        }
    }
}
