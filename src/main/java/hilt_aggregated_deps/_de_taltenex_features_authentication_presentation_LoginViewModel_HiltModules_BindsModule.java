/*
 * Hilt aggregation record placing LoginViewModel's BindsModule in the ViewModelComponent; its
 * KeyModule goes to the ActivityRetainedComponent instead.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.authentication.presentation.LoginViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_authentication_presentation_LoginViewModel_HiltModules_BindsModule {
}
