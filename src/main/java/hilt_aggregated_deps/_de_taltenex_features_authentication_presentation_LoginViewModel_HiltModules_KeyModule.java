/*
 * Hilt aggregation record placing LoginViewModel's KeyModule in the ActivityRetainedComponent,
 * apart from its BindsModule in the ViewModelComponent.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.authentication.presentation.LoginViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_authentication_presentation_LoginViewModel_HiltModules_KeyModule {
}
