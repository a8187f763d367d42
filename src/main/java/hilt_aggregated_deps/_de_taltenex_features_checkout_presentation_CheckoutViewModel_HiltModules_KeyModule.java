package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the CheckoutViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.checkout.presentation.CheckoutViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_checkout_presentation_CheckoutViewModel_HiltModules_KeyModule {
}
