package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the PrivacyBottomSheetFragment entry point under FragmentComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "de.taltenex.features.core.presentation.PrivacyBottomSheetFragment_GeneratedInjector"
)
public class _de_taltenex_features_core_presentation_PrivacyBottomSheetFragment_GeneratedInjector {
}
