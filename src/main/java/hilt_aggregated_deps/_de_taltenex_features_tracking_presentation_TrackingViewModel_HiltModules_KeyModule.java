package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the TrackingViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.tracking.presentation.TrackingViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_tracking_presentation_TrackingViewModel_HiltModules_KeyModule {
}
