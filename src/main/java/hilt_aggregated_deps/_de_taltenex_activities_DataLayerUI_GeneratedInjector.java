/*
 * Hilt aggregation record that puts the DataLayerUI entry point in the ActivityComponent; the
 * class body is empty.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "de.taltenex.activities.DataLayerUI_GeneratedInjector"
)
public class _de_taltenex_activities_DataLayerUI_GeneratedInjector {
}
