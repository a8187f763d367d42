/*
 * Feeds each screen state into InitialS2sTrackingCollector for one-time tracking.
 */
package de.taltenex.view.fragments.profile

internal suspend fun ThemeWorldRefreshFragment.observeInitialS2sTracking() {
  themeWorldViewModel.state.collect(InitialS2sTrackingCollector(this))
}
