/*
 * Enters the country selection step: it reloads the feature toggle config, sets COUNTRY as the
 * current onboarding route and records an ONBOARDING page view.
 */
package de.taltenex.features.onboarding.presentation

import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel
import de.taltenex.tracking.s2s.S2sTrackingViewModel
import de.taltenex.tracking.s2s.model.S2sPageType

fun openCountrySelection(
    featureToggleViewModel: FeatureToggleViewModel,
    onBoardingViewModel: OnBoardingViewModel,
    s2sTrackingViewModel: S2sTrackingViewModel,
) {
    // The config reload is started before the route is set and the page view is tracked.
    featureToggleViewModel.loadConfig()
    onBoardingViewModel.setCurrentRoute(Route.COUNTRY)
    s2sTrackingViewModel.trackPageView(
        S2sPageType.ONBOARDING,
        "Laenderauswahl"
    )
}
