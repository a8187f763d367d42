/*
 * Hilt aggregation record placing CategoryViewModel's BindsModule in the ViewModelComponent; its
 * KeyModule goes to the ActivityRetainedComponent instead.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.domain.category.usecase.CategoryViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_domain_category_usecase_CategoryViewModel_HiltModules_BindsModule {
}
