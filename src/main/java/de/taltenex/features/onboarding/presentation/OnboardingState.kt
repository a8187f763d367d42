/*
 * Onboarding UI snapshot: the base name is empty and the store is DE until they are updated.
 */
package de.taltenex.features.onboarding.presentation

import de.taltenex.features.core.common.Stores

data class OnboardingState(
    val currentBaseName : String = "",
    val currentStores: Stores = Stores.DE,
)
