package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the SearchSuggestionViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.search_suggestion.presentation.SearchSuggestionViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_search_suggestion_presentation_SearchSuggestionViewModel_HiltModules_BindsModule {
}
