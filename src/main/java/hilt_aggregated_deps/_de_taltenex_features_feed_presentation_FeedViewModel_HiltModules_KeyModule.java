package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Puts the FeedViewModel key into ActivityRetainedComponent; the binding itself sits in
 * ViewModelComponent.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "de.taltenex.features.feed.presentation.FeedViewModel_HiltModules.KeyModule"
)
public class _de_taltenex_features_feed_presentation_FeedViewModel_HiltModules_KeyModule {
}
