package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the HelpViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.profile.presentation.HelpViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_profile_presentation_HelpViewModel_HiltModules_BindsModule {
}
