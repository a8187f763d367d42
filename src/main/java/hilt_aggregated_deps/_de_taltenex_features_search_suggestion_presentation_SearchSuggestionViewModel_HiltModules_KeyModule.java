package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the SearchSuggestionViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.search_suggestion.presentation.SearchSuggestionViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_search_suggestion_presentation_SearchSuggestionViewModel_HiltModules_KeyModule {
}
