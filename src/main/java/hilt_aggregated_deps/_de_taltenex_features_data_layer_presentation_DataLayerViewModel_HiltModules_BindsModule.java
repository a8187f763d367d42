package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the DataLayerViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.data_layer.presentation.DataLayerViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_data_layer_presentation_DataLayerViewModel_HiltModules_BindsModule {
}
