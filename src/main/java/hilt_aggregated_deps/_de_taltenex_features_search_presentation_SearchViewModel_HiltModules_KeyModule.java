package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the SearchViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.search.presentation.SearchViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_search_presentation_SearchViewModel_HiltModules_KeyModule {
}
