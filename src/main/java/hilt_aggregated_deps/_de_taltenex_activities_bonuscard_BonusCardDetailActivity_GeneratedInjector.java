/*
 * Hilt aggregation record installing the BonusCardDetailActivity entry point in the
 * ActivityComponent; the empty class exists only to carry the annotation.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "de.taltenex.activities.bonuscard.BonusCardDetailActivity_GeneratedInjector"
)
public class _de_taltenex_activities_bonuscard_BonusCardDetailActivity_GeneratedInjector {
}
