/*
 * Enters the push permission step: it marks PUSH as the current onboarding route, then records an
 * ONBOARDING page view through s2s tracking.
 */
package de.taltenex.features.onboarding.presentation

import de.taltenex.tracking.s2s.S2sTrackingViewModel
import de.taltenex.tracking.s2s.model.S2sPageType

fun openPushPermission(
    onBoardingViewModel: OnBoardingViewModel,
    s2sTrackingViewModel: S2sTrackingViewModel,
) {
    onBoardingViewModel.setCurrentRoute(Route.PUSH)
    s2sTrackingViewModel.trackPageView(
        S2sPageType.ONBOARDING,
        "Mitteilungsfreigabe"
    )
}
