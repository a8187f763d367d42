package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the TestCenterViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.testcenter.presentation.TestCenterViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_testcenter_presentation_TestCenterViewModel_HiltModules_KeyModule {
}
