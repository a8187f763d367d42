package de.taltenex.view.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ProductDetailFragment. TabFragment already holds the component manager, so this
 * class only injects ProductDetailFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_ProductDetailFragment extends TabFragment {
  private boolean injected = false;

  Hilt_ProductDetailFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProductDetailFragment_GeneratedInjector) generatedComponent()).injectProductDetailFragment(UnsafeCasts.<ProductDetailFragment>unsafeCast(this));
    }
  }
}
