package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the SearchSuggestViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.search.presentation.SearchSuggestViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_search_presentation_SearchSuggestViewModel_HiltModules_KeyModule {
}
