package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Adds OnboardingModule's bindings to SingletonComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "de.taltenex.features.onboarding.common.OnboardingModule"
)
public class _de_taltenex_features_onboarding_common_OnboardingModule {
}
