/*
 * Switches the onboarding view model to the consent-details route and does nothing else.
 */
package de.taltenex.features.onboarding.presentation

internal fun navigateToConsentDetails(
    onBoardingViewModel: OnBoardingViewModel,
) {
    onBoardingViewModel.setCurrentRoute(Route.CONSENT_DETAILS)
}
