package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the NotificationViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.themeworld.presentation.NotificationViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_themeworld_presentation_NotificationViewModel_HiltModules_KeyModule {
}
