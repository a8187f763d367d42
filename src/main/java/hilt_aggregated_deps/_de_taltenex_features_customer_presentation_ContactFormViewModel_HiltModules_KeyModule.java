package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the ContactFormViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.customer.presentation.ContactFormViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_customer_presentation_ContactFormViewModel_HiltModules_KeyModule {
}
