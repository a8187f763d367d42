package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the S2sTrackingViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.tracking.s2s.S2sTrackingViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_tracking_s2s_S2sTrackingViewModel_HiltModules_KeyModule {
}
