/*
 * Hilt aggregation record placing AccountDeletionViewModel's KeyModule in the
 * ActivityRetainedComponent, apart from its BindsModule in the ViewModelComponent.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.account.presentation.AccountDeletionViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_account_presentation_AccountDeletionViewModel_HiltModules_KeyModule {
}
