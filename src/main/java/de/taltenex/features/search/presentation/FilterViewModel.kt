/*
 * Keeps the filter screen's state in a StateFlow that observers can read but not write.
 * startLoading sets the loading flag, and updateFilterData clears it while copying the filters,
 * sorting and result count from FilterData in a single emission. The other public properties are
 * plain fields, so changing them emits nothing.
 */
package de.taltenex.features.search.presentation

import androidx.lifecycle.ViewModel
import de.taltenex.features.search.domain.model.Filter
import de.taltenex.features.search.domain.model.FilterData
import de.taltenex.features.search.domain.model.FilterItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FilterViewModel :
    ViewModel() {

    data class FilterState(
        val isLoading: Boolean = false,
        val activeFilters: List<Filter> = emptyList(),
        val activeSorting: List<FilterItem> = emptyList(),
        val numberOfResults: Int = 0
    )

    private val _state = MutableStateFlow(FilterState())
    val state = _state.asStateFlow()

    var filterTriggered = false
    var filterValueString = ""
    var sortOrderValueString = ""
    var filterData: FilterData? = null

    fun startLoading() {
        _state.value = state.value.copy(isLoading = true)
    }

    fun updateFilterData(filterData: FilterData) {
        _state.value = state.value.copy(
            isLoading = false,
            activeFilters = filterData.filter,
            activeSorting = filterData.sorting,
            numberOfResults = filterData.itemCount
        )
        // Stored beside the state so the whole FilterData object stays reachable after its parts
        // are copied.
        this.filterData = filterData
    }
}
