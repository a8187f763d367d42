package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the CartViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.cart.presentation.CartViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_cart_presentation_CartViewModel_HiltModules_KeyModule {
}
