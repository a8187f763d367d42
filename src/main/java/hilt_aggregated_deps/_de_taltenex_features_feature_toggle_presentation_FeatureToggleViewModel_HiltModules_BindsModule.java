package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the FeatureToggleViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_feature_toggle_presentation_FeatureToggleViewModel_HiltModules_BindsModule {
}
