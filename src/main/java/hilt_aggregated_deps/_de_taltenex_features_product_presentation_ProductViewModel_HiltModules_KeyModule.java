package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the ProductViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.product.presentation.ProductViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_product_presentation_ProductViewModel_HiltModules_KeyModule {
}
