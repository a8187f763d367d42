package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the StoreDetailViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.storefinder.domain.use_case.StoreDetailViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_storefinder_domain_use_case_StoreDetailViewModel_HiltModules_KeyModule {
}
