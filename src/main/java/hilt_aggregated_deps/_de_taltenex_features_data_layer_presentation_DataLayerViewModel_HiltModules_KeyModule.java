package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the DataLayerViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.data_layer.presentation.DataLayerViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_data_layer_presentation_DataLayerViewModel_HiltModules_KeyModule {
}
