/*
 * Hilt aggregation record placing ForgotPasswordViewModel's BindsModule in the ViewModelComponent;
 * its KeyModule goes to the ActivityRetainedComponent instead, and this class is empty.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.authentication.presentation.ForgotPasswordViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_authentication_presentation_ForgotPasswordViewModel_HiltModules_BindsModule {
}
