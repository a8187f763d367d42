package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the ThemeWorldViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.themeworld.presentation.ThemeWorldViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_themeworld_presentation_ThemeWorldViewModel_HiltModules_KeyModule {
}
