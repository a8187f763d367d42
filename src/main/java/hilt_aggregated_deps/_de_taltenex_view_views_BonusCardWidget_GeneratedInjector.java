package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the BonusCardWidget entry point under SingletonComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "de.taltenex.view.views.BonusCardWidget_GeneratedInjector"
)
public class _de_taltenex_view_views_BonusCardWidget_GeneratedInjector {
}
