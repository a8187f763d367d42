package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the ThemeWorldViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.themeworld.presentation.ThemeWorldViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_themeworld_presentation_ThemeWorldViewModel_HiltModules_BindsModule {
}
