package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the SettingsFragment entry point under FragmentComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "de.taltenex.view.fragments.profile.SettingsFragment_GeneratedInjector"
)
public class _de_taltenex_view_fragments_profile_SettingsFragment_GeneratedInjector {
}
