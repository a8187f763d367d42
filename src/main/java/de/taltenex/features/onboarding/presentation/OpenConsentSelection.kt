/*
 * Enters the consent selection step: it marks CONSENT_OVERVIEW as the current onboarding route,
 * then records an ONBOARDING page view through s2s tracking.
 */
package de.taltenex.features.onboarding.presentation

import de.taltenex.tracking.s2s.S2sTrackingViewModel
import de.taltenex.tracking.s2s.model.S2sPageType

fun openConsentSelection(
    onBoardingViewModel: OnBoardingViewModel,
    s2sTrackingViewModel: S2sTrackingViewModel,
) {
    onBoardingViewModel.setCurrentRoute(Route.CONSENT_OVERVIEW)
    s2sTrackingViewModel.trackPageView(
        S2sPageType.ONBOARDING,
        "Consent-Auswahl"
    )
}
