package de.taltenex.view.fragments.profile

/**
 * Rebuilds the options menu on every filter change, so the filter entry shows the current count.
 * Suspends for as long as the calling coroutine stays active.
 */
internal suspend fun ThemeWorldRefreshFragment.collectFilterState() {
  themeWorldViewModel.filterState.collect {
    activity?.invalidateOptionsMenu()
  }
}

/**
 * Sends the view event once, as soon as the first loaded state carries its tracking data.
 */
internal suspend fun ThemeWorldRefreshFragment.collectInitialS2sTracking() {
  themeWorldViewModel.state.collect(InitialS2sTrackingCollector(this))
}
