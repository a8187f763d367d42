package de.taltenex.view.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ProductListFragment. TabFragment already holds the component manager, so this
 * class only injects ProductListFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_ProductListFragment extends TabFragment {
  private boolean injected = false;

  Hilt_ProductListFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProductListFragment_GeneratedInjector) generatedComponent()).injectProductListFragment(UnsafeCasts.<ProductListFragment>unsafeCast(this));
    }
  }
}
