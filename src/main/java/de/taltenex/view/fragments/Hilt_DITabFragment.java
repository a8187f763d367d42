package de.taltenex.view.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for DITabFragment. TabFragment already holds the component manager, so this class
 * only injects DITabFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_DITabFragment extends TabFragment {
  private boolean injected = false;

  Hilt_DITabFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DITabFragment_GeneratedInjector) generatedComponent()).injectDITabFragment(UnsafeCasts.<DITabFragment>unsafeCast(this));
    }
  }
}
