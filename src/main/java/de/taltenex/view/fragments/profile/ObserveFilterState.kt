/*
 * Feeds each filter state from the view model into FilterStateCollector.
 */
package de.taltenex.view.fragments.profile

internal suspend fun ThemeWorldRefreshFragment.observeFilterState() {
  themeWorldViewModel.filterState.collect(FilterStateCollector(this))
}
