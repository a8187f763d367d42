package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the PageNavigationViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.page_navigation.presentation.PageNavigationViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_page_navigation_presentation_PageNavigationViewModel_HiltModules_BindsModule {
}
