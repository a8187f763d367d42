package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the PrivacyBottomSheetViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.core.presentation.PrivacyBottomSheetViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_core_presentation_PrivacyBottomSheetViewModel_HiltModules_BindsModule {
}
