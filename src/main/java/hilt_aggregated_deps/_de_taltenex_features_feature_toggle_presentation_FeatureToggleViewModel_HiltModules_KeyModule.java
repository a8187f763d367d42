package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the FeatureToggleViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_feature_toggle_presentation_FeatureToggleViewModel_HiltModules_KeyModule {
}
