package de.taltenex.view.fragments.feed;

import de.taltenex.view.fragments.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for FeedFragment. BaseFragment already holds the component manager, so this class
 * only injects FeedFragment's own fields, in place of the injection of BaseFragment.
 */
public abstract class Hilt_FeedFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_FeedFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FeedFragment_GeneratedInjector) generatedComponent()).injectFeedFragment(UnsafeCasts.<FeedFragment>unsafeCast(this));
    }
  }
}
