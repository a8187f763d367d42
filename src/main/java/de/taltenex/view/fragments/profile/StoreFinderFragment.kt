/*
 * Hosts a store finder tab in which two Compose views show a place search bar and either the store
 * map screen or a no-connection page, and a floating button starts a location permission flow.
 * State from StoreFinderViewModel, collected while the view is STARTED, drives the error snackbar,
 * keyboard hiding, the floating button's visibility and tint, and the switch to the connection
 * error action. Button clicks lead through a dialog and handlePermissionCheck to the permission
 * launcher, whose result feeds back into the view model. The binding exists only between bindViews
 * and onDestroyView.
 */
package de.taltenex.view.fragments.profile

import android.Manifest
import android.content.findActivity
import android.content.isLocationEnabled
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.databinding.FragmentStorefinderBinding
import de.taltenex.features.core.presentation.Search
import de.taltenex.features.core.presentation.SearchViewModel
import de.taltenex.features.errorcase.presentation.NoConnectionErrorCase
import de.taltenex.features.storefinder.common.StoreFinderScreenState
import de.taltenex.features.storefinder.common.StorefinderUtils
import de.taltenex.features.storefinder.domain.specification.StoreFinderScreenSpecification
import de.taltenex.features.storefinder.domain.use_case.StoreFinderViewModel
import de.taltenex.features.storefinder.domain.use_case.StoresViewModel
import de.taltenex.features.storefinder.presentation.StoreFinderScreen
import de.taltenex.features.tracking.common.StoreFinderViewTracking
import de.taltenex.model.utils.PermissionHelper
import de.taltenex.model.utils.Utils
import de.taltenex.presentation.theme.taltenexYellow
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.shared.CustomDialog
import de.taltenex.view.views.SnackBar
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StoreFinderFragment: TabFragment() {

    /**
     * Backing field for binding; it is non-null only between bindViews and onDestroyView.
     */
    private var _binding: FragmentStorefinderBinding? = null

    private var composeView: ComposeView? = null

    private var composeViewToolbar: ComposeView? = null

    /**
     * Search terms handed in by newInstance. onViewCreated consumes them once and then clears
     * them.
     */
    private var deeplinkParams: List<String>? = null

    /**
     * All three view models come from viewModels(), so they are scoped to this fragment instance.
     */
    val viewModel: StoreFinderViewModel by viewModels()

    private val searchViewModel: SearchViewModel by viewModels()

    private val storesViewModel: StoresViewModel by viewModels()

    /**
     * Throws if read while _binding is null, so it may only be used while the view exists.
     */
    private val binding get() = _binding!!

    companion object {
        const val ERROR_MESSAGE = "ERROR_MESSAGE"

        /**
         * params become the fragment arguments, which onViewCreated reads for ERROR_MESSAGE.
         * deeplinkParams go into a plain field rather than the arguments.
         */
        fun newInstance(params: Bundle? = null, deeplinkParams: List<String>? = null): StoreFinderFragment =
            StoreFinderFragment().apply {
                arguments = params
                this.deeplinkParams = deeplinkParams
            }
    }

    /**
     * Applies the action bar settings first, so they are in place when the base class handles the
     * selection.
     */
    override fun onSelect() {
        setActionbarStyle()
        super.onSelect()
    }

    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)
        // The page view is tracked only while the fragment is attached to an activity.
        if (isAdded) {
            s2sTrackingViewModel.trackPageView(S2sPageType.FILIALEN, "Filialfinder")
        }
    }

    /**
     * The button tint depends on a fresh PermissionHelper.canUseLocationService check. When that
     * check is true, the button is blue with a white icon. Otherwise the button is white with a
     * mid-grey icon.
     */
    private fun configureFloatingButton(canUseLocation: Boolean) {
        context?.let { context ->
            val colorPrimary = ContextCompat.getColor(context, R.color.taltenex_blue)
            val colorOnPrimary = ContextCompat.getColor(context, R.color.taltenex_white)
            val colorMidGrey = ContextCompat.getColor(context, R.color.taltenex_mid_grey)

            var buttonColor: ColorStateList = ColorStateList.valueOf(colorPrimary)
            var iconColor: ColorStateList = ColorStateList.valueOf(colorOnPrimary)

            if (!PermissionHelper.canUseLocationService(context)) {
                buttonColor = ColorStateList.valueOf(colorOnPrimary)
                iconColor = ColorStateList.valueOf(colorMidGrey)
            }
            binding.floatingActionButton.backgroundTintList = buttonColor
            binding.floatingActionButton.imageTintList = iconColor
        }
    }

    /**
     * Picks exactly one response per permission status. If the permission was never asked or is
     * blocked, it requests fine and coarse location. If the permission was denied, it opens
     * location settings. If the permission is granted but location is off, it also opens settings.
     * If both are granted and on, it clears the current action and marks permission as available.
     */
    private fun handlePermissionCheck(
        context: Context,
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    ) {
        val permissionResponse = PermissionHelper.getPermissionStatus(
            context.findActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // permission not requested yet
        if (permissionResponse == PermissionHelper.BLOCKED_OR_NEVER_ASKED) {
            requestPermissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }

        // permission denied
        if (permissionResponse == PermissionHelper.DENIED) {
            context.findActivity()?.let { PermissionHelper.showLocationSettings(it) }
        }

        // permission granted
        if (permissionResponse == PermissionHelper.GRANTED && !context.isLocationEnabled()) {
            context.findActivity()?.let { PermissionHelper.showLocationSettings(it) }
        }

        if (permissionResponse == PermissionHelper.GRANTED && context.isLocationEnabled()) {
            viewModel.setCurrentAction(StoreFinderScreenState.Action.None)
            viewModel.setLocationPermission(true)
        }

    }

    /**
     * Hides the keyboard only when the activity has a focused view whose window token can be
     * passed to the input manager.
     */
    private fun hideKeyboard() {
        activity?.apply {
            val inputManager: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            currentFocus?.let {
                inputManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * Writes the base class's display fields. It is called from both onSelect and onCreateView, so
     * the style is set whether the tab is newly created or selected again.
     */
    private fun setActionbarStyle() {
        context?.let {
            color = ContextCompat.getColor(it, R.color.taltenex_blue)
        }
        applyInset = true
        title = getString(R.string.profile_store)
        layout = R.layout.fragment_storefinder
        setHomeAsUpEnabled(true)
        menuId = null
    }

    private fun showErrorCaseSnackBar(errorMessage: String) {
        showSnackBar(SnackBar.TYPE_ERROR, errorMessage)
    }

    /**
     * Inflates with attachToParent false, so the container only supplies layout parameters.
     */
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentStorefinderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initializes the Maps SDK with the application context before any map content is composed
        // in onViewCreated.
        context?.applicationContext?.let {
            MapsInitializer.initialize(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setActionbarStyle()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Hides the keyboard before navigating back, while the focused view still has a window. The
     * super result is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.apply {
                    hideKeyboard()
                    onBackPressed()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the permission on every resume, so a change made in the system settings screen
        // opened by handlePermissionCheck reaches the view model.
        viewModel.setLocationPermission(PermissionHelper.canUseLocationService(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The collector is cancelled when the view stops and restarted on start, so UI updates
            // never touch a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.uiState.collect{ state ->
                        state.errorMessage?.let {
                            viewModel.setInitialPosition()
                            showErrorCaseSnackBar(it)
                            viewModel.setErrorMessage(null)
                        }

                        // Resets the flag after hiding the keyboard, which turns the request into
                        // a one-shot event.
                        if (state.hideKeyboard) {
                            hideKeyboard()
                            viewModel.setHideKeyboard(false)
                        }

                        if (StoreFinderScreenSpecification.canDisplayFloatingButton(viewModel)) {
                            binding.floatingActionButton.visibility = View.VISIBLE
                        }
                        else {
                            binding.floatingActionButton.visibility = View.GONE
                        }

                        configureFloatingButton(state.canUseLocation)

                        // On every emission with no connection, this sets the ConnectionError
                        // action and sends the no-internet tracking event.
                        if (!state.hasInternet) {
                            viewModel.setCurrentAction(StoreFinderScreenState.Action.ConnectionError)
                            trackingViewModel.sendStoreFinderTracking(StoreFinderViewTracking.ErrorpageKeinInternet)
                        }
                    }
                }

            }

        }

        // Registered during onViewCreated while the fragment is still in the CREATED state, which
        // activity result registration requires.
        val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // Granting either fine or coarse location is enough to mark permission as
                // available and fetch the user location.
                if (it.containsValue(true)) {
                    viewModel.setLocationPermission(true)
                    viewModel.updateUserLocation(context)
                }
            }


        binding.floatingActionButton.setOnClickListener {
            activity?.apply {

                // The dialog content is inflated without a parent, and its two buttons are wired
                // before the dialog is shown.
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_location, null)

                val dialog = CustomDialog(this, view)

                view.findViewById<View>(R.id.dialog_activate)?.setOnClickListener {
                    handlePermissionCheck(view.context, requestPermissionLauncher)
                    dialog.dismiss()
                }

                view.findViewById<View>(R.id.dialog_close)?.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

                // When location can be used, the map recenters on the known user position, or
                // fetches one if there is none, and the search text is cleared. Otherwise,
                // permission is set to false. The dialog appears unless the permission screen is
                // already showing, in which case the permission check runs directly.
                if (PermissionHelper.canUseLocationService(context)) {
                    viewModel.uiState.value.userPosition?.let {
                        viewModel.resetToUserPosition(it)
                    } ?: viewModel.updateUserLocation(context)
                    searchViewModel.updateSelectedSearchValue("")
                }
                else {
                    viewModel.setLocationPermission(false)
                    if (!viewModel.uiState.value.isDisplayingLocationPermissionScreen) {
                        dialog.show()
                    }
                    else {
                        context?.let { handlePermissionCheck(it, requestPermissionLauncher) }
                    }
                }
            }

        }

        // The user location is fetched here only when no last store detail ID is stored in the
        // view model state.
        if (viewModel.uiState.value.lastStoreDetailId == null) {
            viewModel.updateUserLocation(this.context)
        }

        composeViewToolbar = view.findViewById<ComposeView>(R.id.compose_view_toolbar)

        // The key is read once and reused for both typed place searches and the deeplink search
        // below.
        val mapsApiKey = StorefinderUtils.getMapsApiKey(context)

        composeViewToolbar?.setContent {
            val selectedSearchValue = searchViewModel.selectedSearchValue.collectAsState()

            // Every text change stores the value and queries places. Submitting resets the screen
            // only when no place results are present. Clearing empties the text and resets the
            // action.
            Search(
                selectedSearchValue.value,
                { newValue ->
                    searchViewModel.updateSelectedSearchValue(newValue)
                    viewModel.getPlacesFor(newValue, mapsApiKey)
                },
                onSearch =  {
                    if (viewModel.uiState.value.placesSearchResults.data == null) {
                        viewModel.resetStoreFinderScreen()
                    }
                },
                onClear =  {
                    searchViewModel.updateSelectedSearchValue("")
                    viewModel.setCurrentAction(StoreFinderScreenState.Action.None)
                }
            )
        }

        // This runs independently of the lastStoreDetailId check above, and fetches whenever
        // location is both permitted and enabled.
        if (PermissionHelper.canUseLocationService(context) && context?.isLocationEnabled() == true) {
            viewModel.updateUserLocation(this.context)
        }

        // The marker bitmap is created once per view and passed into the map screen.
        val mapMarkerPin = BitmapDescriptorFactory.fromResource(R.drawable.actions_pin_store)

        // The starting connection state defaults to false when there is no context.
        viewModel.setHasInternet(context?.let { Utils.checkConnection(it) } ?: false)

        composeView = view.findViewById(R.id.compose_view)
        composeView?.setContent {
            // Reading hasInternet through collectAsState makes this content recompose and switch
            // between the error page and the map whenever connectivity state changes.
            val hasInternet = viewModel.uiState.collectAsState().value.hasInternet

            if (!hasInternet) {
                // Reload rechecks the connection and clears the current action, so a successful
                // check swaps back to the map.
                NoConnectionErrorCase(
                    onReload = {
                        viewModel.setHasInternet(context?.let {
                            Utils.checkConnection(
                                it
                            )
                        } ?: false)

                        viewModel.setCurrentAction(StoreFinderScreenState.Action.None)
                    },
                    color = taltenexYellow
                )
            }
            else {

                // The user position is passed to the map screen as an explicit parameter, taken
                // from the same state flow.
                val pos = viewModel.uiState.collectAsState().value.userPosition

                StoreFinderScreen (
                    userPosition = pos,
                    storeFinderViewModel = viewModel,
                    storeViewModel = storesViewModel,
                    searchViewModel = searchViewModel,
                    placeIcon = mapMarkerPin,
                    helper = trackingHelper,
                    onViewTracking = { tracking->
                        trackingViewModel.sendStoreFinderTracking(tracking)
                    },
                    onStoreEntryClicked = { storeId, storeDetail ->
                        val deeplinkHandler =  (activity as? LaunchActivity)?.deeplinkHandler
                        deeplinkHandler?.let {
                            deeplinkHandler.openStoreDetailsPage(requireContext(),storeId,storeDetail)
                        }
                    }

                )
            }

        }

        // An error passed in the arguments goes into the view model, and the uiState collector
        // shows and clears it.
        arguments?.getString(ERROR_MESSAGE, null)?.let {
            viewModel.setErrorMessage(it)
        }

        // A non-empty term list starts a place search. The field is then set to null, so the
        // search runs only once per fragment instance, even if the view is created again.
        deeplinkParams?.let {
            if (deeplinkParams!!.isNotEmpty()) {
                viewModel.getPlacesFor(deeplinkParams!!, mapsApiKey)
            }
            deeplinkParams = null
        }
    }
}
