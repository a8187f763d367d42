package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the SettingsViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.profile.presentation.SettingsViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_profile_presentation_SettingsViewModel_HiltModules_BindsModule {
}
