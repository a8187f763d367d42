/*
 * Shows a frameless full-screen dialog where the user picks search filters and a sort order, drawn
 * with Compose. The caller passes the starting FilterData, the current filter and sorting strings,
 * a hex colour and a callback through newInstance. onViewCreated copies these into a
 * FilterViewModel whose state drives the screen. Each filter click or reset builds new filter and
 * sort strings, shows a loading overlay and hands the strings to the callback, and any FilterData
 * sent back through the callback's continuation is fed into the view model. Closing restores the
 * starting strings if a change was sent, and clicks are reported through TrackingHelper.
 */
package de.taltenex.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.features.common.ext.fromHex
import de.taltenex.features.search.domain.model.FilterData
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.features.search.domain.model.FilterType
import de.taltenex.features.search.presentation.FilterActivityAppBar
import de.taltenex.features.search.presentation.FilterScreen
import de.taltenex.features.search.presentation.FilterViewModel
import de.taltenex.features.tracking.domain.model.TrackingValue
import de.taltenex.features.tracking.domain.model.TrackingValueType
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.presentation.components.Loader
import de.taltenex.presentation.theme.taltenexBlack80
import de.taltenex.presentation.theme.taltenexWhite
import javax.inject.Inject

@AndroidEntryPoint
class FilterDialogFragment : Hilt_FilterDialogFragment() {

    companion object {
        val TAG = "FilterDialogFragment"

        /**
         * The values are stored in plain fields, not in an arguments Bundle, so a fragment the
         * system recreates has none of them; onCreate handles that case by closing.
         */
        fun newInstance(
            filterColor: String,
            filterData: FilterData,
            filter: String,
            sorting: String,
            afterFilterUpdated: (String, String, (FilterData?) -> Unit) -> Unit
        ): FilterDialogFragment {
            val dialog = FilterDialogFragment()
            dialog.filterString = filter
            dialog.sortingString = sorting
            dialog.filterData = filterData
            dialog.filterColor = filterColor
            dialog.afterFilterUpdated = afterFilterUpdated
            return dialog
        }
    }

    @Inject
    lateinit var trackingHelper: TrackingHelper
    @Inject
    lateinit var trackingManager: TrackingManager

    lateinit var filterString: String
    lateinit var sortingString: String
    lateinit var filterData: FilterData
    lateinit var filterColor: String
    /**
     * Called with the filter string, the sorting string and a continuation; the dialog passes a
     * continuation that loads a non-null FilterData into the view model and ignores null.
     */
    lateinit var afterFilterUpdated: (String, String, (FilterData?) -> Unit) -> Unit

    /**
     * Built directly as a field, so each fragment instance has its own view model, and a recreated
     * fragment starts with a new one.
     */
    private val filterViewModel = FilterViewModel()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
        // Recreated by the system (rotation, process restore), the dialog has none of the fields
        // newInstance sets, filterColor and afterFilterUpdated among them, so it closes instead.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Reading the state here makes the composition run again each time the view model
                // publishes a new state.
                val viewState by filterViewModel.state.collectAsState()

                val activeFilters = viewState.activeFilters
                val activeSorting = viewState.activeSorting
                val numberOfResults = viewState.numberOfResults
                val isLoading = viewState.isLoading

                // Flattens the selected items from every filter group into one list, so selections
                // in any group count toward hasSelectedFilters.
                val selectedFilters = activeFilters.flatMap { filter ->
                    filter.items.filter {
                        it.selected
                    }
                }

                // A sort option counts as an active choice only if it is selected and not the
                // default, so with only the default sort selected and no filter items,
                // hasSelectedFilters is false.
                val sortingItems = activeSorting
                    .filter { !it.isDefault }
                    .filter { it.selected }

                val hasSelectedFilters = (selectedFilters + sortingItems).isNotEmpty()

                Scaffold(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .safeDrawingPadding(),
                    topBar = {
                        FilterActivityAppBar(
                            hasSelectedFilters,
                            onCloseButtonClick = {
                                //restore the initial filter and sorting values if the dialog is closed
                                if (filterViewModel.filterTriggered) {
                                    // Sends the strings captured when the dialog was opened,
                                    // undoing the changes made in it. The continuation is empty
                                    // because the dialog is dismissed and needs no new data.
                                    // Nothing is sent when no change was ever triggered.
                                    afterFilterUpdated(filterString, sortingString) { _ -> }
                                }
                                dismiss()
                            },
                            onResetButtonClick = {
                                filterViewModel.startLoading()
                                if (filterViewModel.sortOrderValueString != "" || filterViewModel.filterValueString != "") {
                                    // A reset only counts as a change when a filter or sort value
                                    // was set; otherwise closing later would not need to send the
                                    // starting values again.
                                    filterViewModel.filterTriggered = true
                                }
                                afterFilterUpdated("", "") { data: FilterData? ->
                                    if (data != null) {
                                        filterViewModel.updateFilterData(data)
                                    }
                                }
                            })
                    },
                    bottomBar = {},
                    containerColor = taltenexWhite
                ) { scaffoldPadding ->
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(scaffoldPadding),
                        color = taltenexWhite
                    ) {


                        // The second, trailing lambda passed to FilterScreen records the
                        // "Produkte_anzeigen" click and dismisses without calling
                        // afterFilterUpdated, so the last filter sent stays in effect.
                        FilterScreen(
                            filters = activeFilters,
                            sortFields = activeSorting,
                            color = Color.fromHex(filterColor),
                            count = numberOfResults,
                            onFilterItemClick = { filter: FilterItem, trackingValue: TrackingValue? ->
                                filterViewModel.startLoading()
                                filterViewModel.filterTriggered = true
                                val filterValue = if (filter.type == FilterType.SORTING) {
                                    // A sorting click keeps the current filter string and changes
                                    // only the sort value.
                                    filterViewModel.filterValueString
                                } else {
                                    filter.value
                                }
                                val sortOrderValue = if (filter.type == FilterType.SORTING) {
                                    // Clicking the sort that is already active clears it. For
                                    // example, with sortOrderValueString "price_asc", clicking
                                    // "price_asc" gives "" and clicking "price_desc" gives
                                    // "price_desc".
                                    if (filterViewModel.sortOrderValueString == filter.value) {
                                        ""
                                    } else {
                                        filter.value
                                    }
                                } else {
                                    // A non-sorting click replaces the filter string with the
                                    // item's value and keeps the current sort.
                                    filterViewModel.sortOrderValueString
                                }

                                filterViewModel.filterValueString = filterValue
                                filterViewModel.sortOrderValueString = sortOrderValue
                                afterFilterUpdated(
                                    filterValue,
                                    sortOrderValue
                                ) { data: FilterData? ->
                                    if (data != null) {
                                        // The view model's strings were stored just before this
                                        // call, so the next click builds on this choice even
                                        // before the new data comes back.
                                        filterViewModel.updateFilterData(data)
                                    }
                                }
                                val trackingName = when (trackingValue?.type) {
                                    // The tracking label depends on the value's type. Colour,
                                    // category, size and brand get a fixed prefix before the
                                    // value, sort values are mapped by trackingHelper, and a null
                                    // or other type gives null, which sends no tracking event.
                                    TrackingValueType.FILTER_COLOR -> {
                                        "Farbe_${trackingValue.value}"
                                    }
                                    TrackingValueType.FILTER_CATEGORY -> {
                                        "Kat_${trackingValue.value}"
                                    }
                                    TrackingValueType.FILTER_SIZE -> {
                                        "Größe_${trackingValue.value}"
                                    }
                                    TrackingValueType.FILTER_BRAND -> {
                                        "Marke_${trackingValue.value}"
                                    }
                                    TrackingValueType.FILTER_SORT -> {
                                        trackingHelper.getFilterSortByValue(trackingValue.value)
                                    }
                                    else -> null
                                }

                                if (trackingName != null) {
                                    trackingHelper.trackClickOnProductFilter(trackingName)
                                }
                            }) {
                            trackingHelper.trackClickOnProductFilter("Produkte_anzeigen")
                            dismiss()
                        }

                        //scrim / loading overlay
                        if (isLoading) {
                            // Placed after FilterScreen in the same Surface, so it is drawn on top
                            // and covers the screen while the view model reports loading, which
                            // startLoading sets before each request.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(taltenexBlack80),
                                contentAlignment = Alignment.Center
                            ) {
                                // The box behind the loader already supplies the dark scrim.
                                Loader(color = Color.Transparent)
                            }
                        }

                    }


                }
            }
        }
    }

    /**
     * Runs after onCreateView, so updating the view model here recomposes the screen that is
     * already set up. The isInitialized checks skip fields newInstance never set, as on a
     * recreated fragment that onCreate is already dismissing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this::filterData.isInitialized) {
            filterViewModel.updateFilterData(filterData)
        }
        if (this::filterString.isInitialized) {
            filterViewModel.filterValueString = filterString
        }
        if (this::sortingString.isInitialized) {
            filterViewModel.sortOrderValueString = sortingString
        }
    }
}
