package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Adds StoreFinderModule's bindings to SingletonComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "de.taltenex.features.storefinder.di.StoreFinderModule"
)
public class _de_taltenex_features_storefinder_di_StoreFinderModule {
}
