/*
 * Refreshes the fragment's filter menu on each filter-state emission, combining the screen state's
 * filter list with the emitted active-filter count.
 */
package de.taltenex.view.fragments.profile

import de.taltenex.features.search.presentation.FilterInstanceState
import de.taltenex.features.themeworld.presentation.ThemeWorldScreenState

import kotlinx.coroutines.flow.FlowCollector

/* synthetic class */ internal class FilterStateCollector(
    private val fragment: ThemeWorldRefreshFragment,
  ) : FlowCollector<FilterInstanceState> {
    override suspend fun emit(`value`: FilterInstanceState) {
      val searchData = (fragment.themeWorldViewModel.state.value as ThemeWorldScreenState).searchData
      // Missing search data or a missing filter list counts as zero; for example, two filters give
      // 2.
      val filterCount = searchData?.filter?.filter?.size ?: 0
      // The first flag is true only when the screen state lists at least one filter.
      fragment.updateFilterMenu(filterCount > 0, value.numberOfActiveFilters)
    }
  }
