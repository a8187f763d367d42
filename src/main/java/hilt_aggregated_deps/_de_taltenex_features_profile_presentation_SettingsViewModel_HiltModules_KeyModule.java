package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the SettingsViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.profile.presentation.SettingsViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_profile_presentation_SettingsViewModel_HiltModules_KeyModule {
}
