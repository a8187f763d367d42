/*
 * Hilt aggregation record that installs AppModule's bindings in the SingletonComponent; the class
 * is empty.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "de.taltenex.di.AppModule"
)
public class _de_taltenex_di_AppModule {
}
