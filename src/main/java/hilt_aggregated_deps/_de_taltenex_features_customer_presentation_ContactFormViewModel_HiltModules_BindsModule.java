package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the ContactFormViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.customer.presentation.ContactFormViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_customer_presentation_ContactFormViewModel_HiltModules_BindsModule {
}
