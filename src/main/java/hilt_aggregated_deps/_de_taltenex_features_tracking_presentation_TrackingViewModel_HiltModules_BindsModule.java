package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the TrackingViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.tracking.presentation.TrackingViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_tracking_presentation_TrackingViewModel_HiltModules_BindsModule {
}
