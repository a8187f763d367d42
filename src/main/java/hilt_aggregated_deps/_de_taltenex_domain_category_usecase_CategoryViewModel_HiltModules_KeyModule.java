/*
 * Hilt aggregation record placing CategoryViewModel's KeyModule in the ActivityRetainedComponent,
 * apart from its BindsModule in the ViewModelComponent.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.domain.category.usecase.CategoryViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_domain_category_usecase_CategoryViewModel_HiltModules_KeyModule {
}
