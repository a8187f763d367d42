package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * Lists the FeedFragment entry point under FragmentComponent for Hilt component assembly.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "de.taltenex.view.fragments.feed.FeedFragment_GeneratedInjector"
)
public class _de_taltenex_view_fragments_feed_FeedFragment_GeneratedInjector {
}
