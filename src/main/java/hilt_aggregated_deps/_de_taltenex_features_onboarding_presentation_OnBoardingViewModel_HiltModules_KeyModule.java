package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the OnBoardingViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.onboarding.presentation.OnBoardingViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_onboarding_presentation_OnBoardingViewModel_HiltModules_KeyModule {
}
