package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the ProfileDataViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.profile.presentation.ProfileDataViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_profile_presentation_ProfileDataViewModel_HiltModules_BindsModule {
}
