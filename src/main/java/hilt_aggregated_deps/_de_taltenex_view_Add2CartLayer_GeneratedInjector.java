package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the Add2CartLayer entry point under FragmentComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "de.taltenex.view.Add2CartLayer_GeneratedInjector"
)
public class _de_taltenex_view_Add2CartLayer_GeneratedInjector {
}
