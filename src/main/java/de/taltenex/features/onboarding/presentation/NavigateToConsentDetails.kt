package de.taltenex.features.onboarding.presentation

/**
 * Switches the onboarding flow to consent details by assigning currentRoute.
 */
internal fun navigateToConsentDetails(
    onBoardingViewModel: OnBoardingViewModel,
) {
    onBoardingViewModel.currentRoute = Route.CONSENT_DETAILS
}
