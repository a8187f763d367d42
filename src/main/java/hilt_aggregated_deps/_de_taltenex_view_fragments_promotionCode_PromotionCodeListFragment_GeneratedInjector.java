package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the PromotionCodeListFragment entry point under FragmentComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "de.taltenex.view.fragments.promotionCode.PromotionCodeListFragment_GeneratedInjector"
)
public class _de_taltenex_view_fragments_promotionCode_PromotionCodeListFragment_GeneratedInjector {
}
