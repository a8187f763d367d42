/*
 * Feeds each screen state into ThemeWorldItemsCollector for pending teaser anchors.
 */
package de.taltenex.view.fragments.profile

internal suspend fun ThemeWorldRefreshFragment.collectThemeWorldItems() {
  themeWorldViewModel.state.collect(ThemeWorldItemsCollector(this))
}
