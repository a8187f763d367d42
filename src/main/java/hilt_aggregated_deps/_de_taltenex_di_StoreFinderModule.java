/*
 * Hilt aggregation record that installs StoreFinderModule's bindings in the SingletonComponent;
 * the class is empty.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "de.taltenex.di.StoreFinderModule"
)
public class _de_taltenex_di_StoreFinderModule {
}
