package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the FamilyCardViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.view.fragments.bonuscard.FamilyCardViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_view_fragments_bonuscard_FamilyCardViewModel_HiltModules_BindsModule {
}
