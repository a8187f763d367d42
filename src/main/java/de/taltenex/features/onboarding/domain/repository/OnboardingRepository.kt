/*
 * Contract for onboarding state: the resume route, the environment base name, consent staleness,
 * the stored store code and step progress.
 */
package de.taltenex.features.onboarding.domain.repository

import de.taltenex.features.core.common.Stores
import de.taltenex.features.onboarding.presentation.Route

interface OnboardingRepository {

    val baseName: String
    val currentRoute: Route

    fun hasFinishedOnboarding(): Boolean
    fun updateStoreCode(store: Stores)
    fun shouldUpdateConsent(): Boolean
    fun setCurrentStep(step: Int)
}
