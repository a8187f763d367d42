package de.taltenex.view.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for CartFragment. TabFragment already holds the component manager, so this class only
 * injects CartFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_CartFragment extends TabFragment {
  private boolean injected = false;

  Hilt_CartFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CartFragment_GeneratedInjector) generatedComponent()).injectCartFragment(UnsafeCasts.<CartFragment>unsafeCast(this));
    }
  }
}
