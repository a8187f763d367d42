package de.taltenex.view.fragments.feed;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for FeedNewsTeaserFragment. FeedFragment already holds the component manager, so this
 * class only injects FeedNewsTeaserFragment's own fields, in place of the injection of
 * FeedFragment.
 */
public abstract class Hilt_FeedNewsTeaserFragment extends FeedFragment {
  private boolean injected = false;

  Hilt_FeedNewsTeaserFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FeedNewsTeaserFragment_GeneratedInjector) generatedComponent()).injectFeedNewsTeaserFragment(UnsafeCasts.<FeedNewsTeaserFragment>unsafeCast(this));
    }
  }
}
