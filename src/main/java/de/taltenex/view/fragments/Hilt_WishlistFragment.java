package de.taltenex.view.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for WishlistFragment. TabFragment already holds the component manager, so this class
 * only injects WishlistFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_WishlistFragment extends TabFragment {
  private boolean injected = false;

  Hilt_WishlistFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WishlistFragment_GeneratedInjector) generatedComponent()).injectWishlistFragment(UnsafeCasts.<WishlistFragment>unsafeCast(this));
    }
  }
}
