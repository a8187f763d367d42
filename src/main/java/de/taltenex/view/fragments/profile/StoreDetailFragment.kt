/*
 * Shows one store's details in a Compose view inside a tab fragment, loading them by store id
 * through StoreDetailViewModel and switching between a loader, an error path and
 * StoreDetailScreen. newInstance supplies the store id and anchor, and onCreate restores them from
 * the argument Bundle before onViewCreated starts the load. On error it sends a tracking event
 * that depends on connectivity, then replaces the host stack's children with the store finder and
 * passes it an error message. Clicks from the screen come back through onClick, which dials a
 * hotline, opens the store finder or contact form, or opens a map search.
 */
package de.taltenex.view.fragments.profile

import android.any.TAG
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.google.android.gms.maps.MapsInitializer

import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.common.CommonLocale
import de.taltenex.databinding.FragmentLegalBinding
import de.taltenex.features.storefinder.domain.ClickListener
import de.taltenex.features.storefinder.domain.data.model.MapPosition
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.features.storefinder.domain.use_case.StoreDetailViewModel
import de.taltenex.features.storefinder.domain.use_case.StoresViewModel
import de.taltenex.features.storefinder.presentation.StoreDetailScreen
import de.taltenex.features.tracking.common.StoreFinderViewTracking
import de.taltenex.model.utils.Utils
import de.taltenex.presentation.components.Loader
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.fragments.TabFragment

import java.util.Locale

/**
 * Hilt supplies the view models obtained through by viewModels().
 */
@AndroidEntryPoint
class StoreDetailFragment : TabFragment(), ClickListener {

    private val viewModel: StoreDetailViewModel by viewModels()
    private val storesViewModel: StoresViewModel by viewModels()

    private var composeView: ComposeView? = null

    /**
     * Stays empty until newInstance or onCreate sets it; the load effect in onViewCreated is keyed
     * on this value.
     */
    private var storeId: String = ""
    /**
     * Reassigned from each successful state during composition, so onClick picks the hotline from
     * the latest loaded region code; before any load it is null.
     */
    private var storeDetail: StoreDetail? = null
    private var anchor: String? = null

    private var _binding: FragmentLegalBinding? = null
    /**
     * Valid only between bindViews and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentLegalBinding get() = _binding!!

    companion object {
        const val ID_MAILTO = "ID_MAILTO"
        const val ID_CONTACT = "ID_CONTACT"

        /**
         * Creates a new instance of this fragment for the given store.
         */
        fun newInstance(
            storeId: String,
            storeDetail: StoreDetail? = null,
            anchor: String? = null
        ) = StoreDetailFragment().also {
            // These values are stored in fields, and the id and anchor also in the fragment's argument Bundle.
            it.storeId = storeId
            it.storeDetail = storeDetail
            it.anchor = anchor
            // Existing arguments are kept and extended, so id and anchor survive fragment
            // recreation, while storeDetail lives only in the field.
            it.arguments = (it.arguments ?: Bundle()).apply {
                putString("ARG_STORE_ID", storeId)
                putString("ARG_ANCHOR", anchor)
            }
        }
    }

    /**
     * If findHostStack returns null, neither clearing nor adding happens; params is null when the
     * user asks to go back rather than after an error.
     */
    private fun openStoreFinder(params: Bundle? = null) {
        val parentFragment = findHostStack()
        parentFragment?.clearAllChildFragments()
        val storeFinderFragment = StoreFinderFragment.newInstance(params)
        parentFragment?.addChildFragment(storeFinderFragment, StoreFinderFragment.TAG , true, false)
    }

    /**
     * Called from both onCreateView and onSelect, so the colour, title and up button are reapplied
     * each time the tab is shown.
     */
    private fun setActionbarStyle() {
        context?.let {
            setColor(ContextCompat.getColor(it, R.color.taltenex_blue))
        }
        applyInset = true
        title = getString(R.string.profile_store)
        layout = R.layout.fragment_legal
        setHomeAsUpEnabled(true)
        menuId = null
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentLegalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An argument overwrites storeId only when present; a missing anchor argument falls back
        // to the value already in the field.
        arguments?.getString("ARG_STORE_ID")?.let { storeId = it }
        anchor = arguments?.getString("ARG_ANCHOR") ?: anchor
        context?.let {
            // The Maps SDK is initialised with the application context before any map content is
            // composed.
            MapsInitializer.initialize(it.applicationContext)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView = view.findViewById(R.id.compose_view)
        composeView?.setContent {
            val state = viewModel.state
            val uiState = state.collectAsState()

            // Keyed on storeId, so the load runs when this content enters composition and again
            // only if the id changes.
            LaunchedEffect(storeId) {
                viewModel.loadStoreDetails(storeId)
            }

            if (uiState.value.isLoading) {
                // Show loader
                Loader()
            } else if (uiState.value.hasError) {
                // Handle error case
                val errorMessage = stringResource(id = R.string.errorcase_no_places_data_snackbar)
                // The Unit key makes this run once while the error branch stays composed, so
                // tracking and navigation are not repeated on recomposition.
                LaunchedEffect(Unit) {
                    (context?.let { Utils.checkConnection(it) }).also {
                        // The result is null when there is no context; only an explicit false
                        // counts as no internet, and null or true sends the no-content event.
                        if (it == false) {
                            trackingViewModel.sendStoreFinderTracking(StoreFinderViewTracking.ErrorpageDetailKeinInternet)
                        } else {
                            trackingViewModel.sendStoreFinderTracking(StoreFinderViewTracking.ErrorpageDetailKeinContent)
                        }
                    }

                    val params = Bundle()
                    params.putString("ERROR_MESSAGE", errorMessage)
                    openStoreFinder(params)
                }
            } else {
                // Display the store details
                uiState.value.storeDetail?.let { details ->

                    details.addressLines?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { addressLines ->
                        val city = details.locality ?: ""
                        // For locality "Bad Homburg" and first address line "Main Street 5" the
                        // tracked path becomes "Filialen/bad-homburg-main-street-5"; a null
                        // locality gives "Filialen/-main-street-5".
                        val cityPathname = city.lowercase(Locale.ROOT).replace(" ", "-")
                        val addressPathname =
                            addressLines.first().lowercase(Locale.ROOT).replace(" ", "-")

                        // Keyed on details, so the page view is sent once per distinct detail
                        // value rather than on every recomposition; it is skipped entirely when no
                        // non-null address line exists.
                        LaunchedEffect(details) {
                            s2sTrackingViewModel.trackPageView(
                                S2sPageType.FILIALEN,
                                "Filialen/$cityPathname-$addressPathname"
                            )

                            trackingViewModel.sendStoreDetailViewTracking(addressLines.first())
                        }
                    }

                    storeDetail = details

                    // A null locale is passed through to the screen as is.
                    val locale: Locale? = CommonLocale.getLocaleFromRegionCode(details.regionCode)

                    // The two callbacks are remembered per fragment instance so recomposition does
                    // not hand the screen new lambda objects.
                    StoreDetailScreen(
                        locale = locale,
                        storeDetail = details,
                        deeplink = anchor,
                        storesViewModel = storesViewModel,
                        listener = this,
                        helper = trackingHelper,
                        onViewTracking = remember(this@StoreDetailFragment) {
                            { tracking -> trackingViewModel.sendStoreFinderTracking(tracking) }
                        },
                        onStoreEntryClicked = remember(this@StoreDetailFragment) {
                            { storeId, storeDetail ->
                                (activity as? LaunchActivity)?.deeplinkHandler?.openStoreDetailsPage(requireContext(), storeId, storeDetail)
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setActionbarStyle()
        hideBlockingProgressOverlay()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSelect() {
        setActionbarStyle()
        super.onSelect()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // Back navigation is delegated to the activity, and the call still falls through to
            // the superclass result.
            android.R.id.home -> {
                activity?.onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding the old
        // view hierarchy.
        _binding = null
    }

    private fun callHotline(localeRegionCode: Locale?) {
        if (context != null) {
            // Only the Austrian country code selects the AT number; any other or a null locale
            // uses the DE number.
            val phoneNumber = if (localeRegionCode?.country == CommonLocale.austria.country) {
                getString(R.string.profile_help_card_call_phonenumber_at)
            } else {
                getString(R.string.profile_help_card_call_phonenumber_de)
            }

            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        }
    }

    /**
     * String items are matched against the known ids and MapPosition items open a map search;
     * items of any other type are ignored.
     */
    override fun onClick(item: Any) {
        if (item is String) {
            if (item == ID_CONTACT) {
                callHotline(CommonLocale.getLocaleFromRegionCode(storeDetail?.regionCode))
            } else if (item == "BACK_TO_STORE_FINDER") {
                openStoreFinder()
            } else if (item == ID_MAILTO) {
                openContactForm()
            }
        }
        if (item is MapPosition) {
            if (context != null) {
                // Locale.ENGLISH keeps a decimal point in the coordinates, and %f prints six
                // decimals, so 48.1 and 11.5 become "48.100000,11.500000".
                var uri = String.format(
                    Locale.ENGLISH,
                    "https://www.google.com/maps/search/?api=1&query=%f,%f",
                    item.latitude,
                    item.longitude
                )
                val placeId = item.placeId
                // The place id is appended only when present, so without one the search uses the
                // coordinates alone.
                if (placeId != null) {
                    uri += "&query_place_id=$placeId"
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                context!!.startActivity(intent)
            }
        }
    }
}
