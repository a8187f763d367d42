package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the FeedNewsTeaserFragment entry point under FragmentComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "de.taltenex.view.fragments.feed.FeedNewsTeaserFragment_GeneratedInjector"
)
public class _de_taltenex_view_fragments_feed_FeedNewsTeaserFragment_GeneratedInjector {
}
