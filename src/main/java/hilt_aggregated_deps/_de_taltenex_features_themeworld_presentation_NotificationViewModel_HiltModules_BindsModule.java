package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the NotificationViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.themeworld.presentation.NotificationViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_themeworld_presentation_NotificationViewModel_HiltModules_BindsModule {
}
