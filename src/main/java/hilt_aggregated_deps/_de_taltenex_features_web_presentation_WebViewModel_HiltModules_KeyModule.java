package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the WebViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.web.presentation.WebViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_web_presentation_WebViewModel_HiltModules_KeyModule {
}
