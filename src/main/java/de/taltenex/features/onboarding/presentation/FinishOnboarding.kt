/*
 * Ends onboarding by switching the onboarding view model to the finish route, logging an
 * onboarding page view with a fixed label, then sending the view model's collected tracking
 * content.
 */
package de.taltenex.features.onboarding.presentation

import de.taltenex.features.tracking.presentation.TrackingViewModel
import de.taltenex.tracking.s2s.S2sTrackingViewModel
import de.taltenex.tracking.s2s.model.S2sPageType

internal fun finishOnboarding(
    onBoardingViewModel: OnBoardingViewModel,
    s2sTrackingViewModel: S2sTrackingViewModel,
    trackingViewModel: TrackingViewModel,
) {
    onBoardingViewModel.setCurrentRoute(Route.FINISH)
    s2sTrackingViewModel.trackPageView(S2sPageType.ONBOARDING, "Los gehts")
    trackingViewModel.sendOnboardingTracking(onBoardingViewModel.trackContent)
}
