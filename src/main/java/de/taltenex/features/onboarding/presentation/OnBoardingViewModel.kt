/*
 * Holds onboarding UI state and passes step, store and tracking events to the onboarding
 * repository. The state starts with the repository's base name and afterwards changes only through
 * updateStoreCode, while tracking data piles up in an in-memory list.
 */
package de.taltenex.features.onboarding.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.features.core.common.Stores
import de.taltenex.features.onboarding.domain.repository.OnboardingRepository
import de.taltenex.features.profile.presentation.SettingsConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

@HiltViewModel
class OnBoardingViewModel @Inject constructor(
    val settingsConfiguration: SettingsConfiguration,
    val onboardingRepository: OnboardingRepository,
) : ViewModel(
) {
    private val _state = MutableStateFlow(OnboardingState())
    val state: StateFlow<OnboardingState> = _state.asStateFlow()
    val trackContent = arrayListOf<Any>()

    /**
     * Read once at construction; later base name changes in the repository are not reflected in
     * the state.
     */
    init {
        _state.update { value ->
            value.copy(
                currentBaseName = onboardingRepository.baseName
            )
        }
    }

    fun addElementTracking(elementTracking: HashMap<String, String>) {
        trackContent.add(elementTracking)
    }

    fun setCurrentRoute(route: Route) {
        onboardingRepository.setCurrentStep(route.key)
        // Routes without tracking add nothing, so the list can mix these keys with the maps from
        // addElementTracking.
        route.tracking?.run { trackContent.add(key) }
    }

    fun updateStoreCode(store: Stores) {
        onboardingRepository.updateStoreCode(store)
        _state.update { it.copy(currentStores = store) }
    }
}
