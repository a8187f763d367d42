/*
 * Runs checkIsSubscribed once, synchronously; unlike its siblings, it neither suspends nor
 * collects.
 */
package de.taltenex.view.fragments.profile

internal fun ThemeWorldRefreshFragment.collectThemeWorldNotifications() {
  checkIsSubscribed()
}
