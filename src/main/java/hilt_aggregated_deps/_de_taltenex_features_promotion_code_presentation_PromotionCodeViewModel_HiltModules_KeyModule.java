package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the PromotionCodeViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.promotion_code.presentation.PromotionCodeViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_promotion_code_presentation_PromotionCodeViewModel_HiltModules_KeyModule {
}
