package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the S2sTrackingViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.tracking.s2s.S2sTrackingViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_tracking_s2s_S2sTrackingViewModel_HiltModules_BindsModule {
}
