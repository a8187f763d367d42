package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the Add2CartViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.view.Add2CartViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_view_Add2CartViewModel_HiltModules_BindsModule {
}
