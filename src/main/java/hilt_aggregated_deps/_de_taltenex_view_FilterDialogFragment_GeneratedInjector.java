package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the FilterDialogFragment entry point under FragmentComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "de.taltenex.view.FilterDialogFragment_GeneratedInjector"
)
public class _de_taltenex_view_FilterDialogFragment_GeneratedInjector {
}
