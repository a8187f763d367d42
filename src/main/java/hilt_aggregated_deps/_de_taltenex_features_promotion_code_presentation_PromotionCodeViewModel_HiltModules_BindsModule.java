package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the PromotionCodeViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.promotion_code.presentation.PromotionCodeViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_promotion_code_presentation_PromotionCodeViewModel_HiltModules_BindsModule {
}
