package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the TestCenterViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.testcenter.presentation.TestCenterViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_testcenter_presentation_TestCenterViewModel_HiltModules_BindsModule {
}
