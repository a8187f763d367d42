package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the PrivacyBottomSheetViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.core.presentation.PrivacyBottomSheetViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_core_presentation_PrivacyBottomSheetViewModel_HiltModules_KeyModule {
}
