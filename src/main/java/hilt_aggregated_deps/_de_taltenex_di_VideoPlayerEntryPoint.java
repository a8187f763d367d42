/*
 * Hilt aggregation record that makes VideoPlayerEntryPoint available from the SingletonComponent;
 * the class is empty.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "de.taltenex.di.VideoPlayerEntryPoint"
)
public class _de_taltenex_di_VideoPlayerEntryPoint {
}
