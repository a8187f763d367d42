package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the ProductViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.product.presentation.ProductViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_product_presentation_ProductViewModel_HiltModules_BindsModule {
}
