package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the FamilyCardViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.view.fragments.bonuscard.FamilyCardViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_view_fragments_bonuscard_FamilyCardViewModel_HiltModules_KeyModule {
}
