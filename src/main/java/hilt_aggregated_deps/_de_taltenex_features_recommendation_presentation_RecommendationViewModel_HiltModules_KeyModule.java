package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the RecommendationViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.recommendation.presentation.RecommendationViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_recommendation_presentation_RecommendationViewModel_HiltModules_KeyModule {
}
