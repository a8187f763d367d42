package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the PageNavigationViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.page_navigation.presentation.PageNavigationViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_page_navigation_presentation_PageNavigationViewModel_HiltModules_KeyModule {
}
