/*
 * Hilt aggregation record that installs the MainApplication entry point in the SingletonComponent;
 * the class has no members.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "de.taltenex.MainApplication_GeneratedInjector"
)
public class _de_taltenex_MainApplication_GeneratedInjector {
}
