package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the FamilyCardInformationBottomSheet entry point under FragmentComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "de.taltenex.view.views.FamilyCardInformationBottomSheet_GeneratedInjector"
)
public class _de_taltenex_view_views_FamilyCardInformationBottomSheet_GeneratedInjector {
}
