package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the Add2CartViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.view.Add2CartViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_view_Add2CartViewModel_HiltModules_KeyModule {
}
