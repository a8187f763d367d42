package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the CheckoutViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.checkout.presentation.CheckoutViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_checkout_presentation_CheckoutViewModel_HiltModules_BindsModule {
}
