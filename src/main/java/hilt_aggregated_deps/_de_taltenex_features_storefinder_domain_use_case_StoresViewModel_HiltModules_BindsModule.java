package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the StoresViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.storefinder.domain.use_case.StoresViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_storefinder_domain_use_case_StoresViewModel_HiltModules_BindsModule {
}
