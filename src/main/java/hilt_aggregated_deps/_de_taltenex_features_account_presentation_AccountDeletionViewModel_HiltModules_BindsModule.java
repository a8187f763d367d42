/*
 * Hilt aggregation record placing AccountDeletionViewModel's BindsModule in the
 * ViewModelComponent; its KeyModule goes to the ActivityRetainedComponent instead.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.account.presentation.AccountDeletionViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_account_presentation_AccountDeletionViewModel_HiltModules_BindsModule {
}
