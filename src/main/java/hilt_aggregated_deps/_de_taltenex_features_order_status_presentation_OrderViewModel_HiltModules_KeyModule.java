package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the OrderViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.order_status.presentation.OrderViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_order_status_presentation_OrderViewModel_HiltModules_KeyModule {
}
