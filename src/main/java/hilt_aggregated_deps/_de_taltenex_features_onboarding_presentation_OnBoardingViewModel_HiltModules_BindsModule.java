package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the OnBoardingViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.onboarding.presentation.OnBoardingViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_onboarding_presentation_OnBoardingViewModel_HiltModules_BindsModule {
}
