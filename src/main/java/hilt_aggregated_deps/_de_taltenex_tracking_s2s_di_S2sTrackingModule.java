package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Adds S2sTrackingModule's bindings to SingletonComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "de.taltenex.tracking.s2s.di.S2sTrackingModule"
)
public class _de_taltenex_tracking_s2s_di_S2sTrackingModule {
}
