package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the SearchViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.search.presentation.SearchViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_search_presentation_SearchViewModel_HiltModules_BindsModule {
}
