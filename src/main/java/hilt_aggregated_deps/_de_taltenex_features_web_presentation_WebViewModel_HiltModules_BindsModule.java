package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the WebViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.web.presentation.WebViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_web_presentation_WebViewModel_HiltModules_BindsModule {
}
