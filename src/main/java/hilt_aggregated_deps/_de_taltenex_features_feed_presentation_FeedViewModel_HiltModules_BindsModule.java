package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the FeedViewModel binding into ViewModelComponent; its key module sits in
 * ActivityRetainedComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "de.taltenex.features.feed.presentation.FeedViewModel_HiltModules.BindsModule"
)
public class _de_taltenex_features_feed_presentation_FeedViewModel_HiltModules_BindsModule {
}
