package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the RecommendationViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.recommendation.presentation.RecommendationViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_recommendation_presentation_RecommendationViewModel_HiltModules_BindsModule {
}
