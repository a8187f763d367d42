/*
 * Hilt aggregation record that places CartViewModel's BindsModule in the ViewModelComponent; the
 * class only carries the annotation.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.cart.presentation.CartViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_cart_presentation_CartViewModel_HiltModules_BindsModule {
}
