package de.taltenex.view.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for SearchResultFragment. ProductListFragment already holds the component manager, so
 * this class only injects SearchResultFragment's own fields, in place of the injection of
 * ProductListFragment.
 */
public abstract class Hilt_SearchResultFragment extends ProductListFragment {
  private boolean injected = false;

  Hilt_SearchResultFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SearchResultFragment_GeneratedInjector) generatedComponent()).injectSearchResultFragment(UnsafeCasts.<SearchResultFragment>unsafeCast(this));
    }
  }
}
