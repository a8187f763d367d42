package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the OrderViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.order_status.presentation.OrderViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_order_status_presentation_OrderViewModel_HiltModules_BindsModule {
}
