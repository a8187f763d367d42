package de.taltenex.view.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for WebFragment. TabFragment already holds the component manager, so this class only
 * injects WebFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_WebFragment extends TabFragment {
  private boolean injected = false;

  Hilt_WebFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebFragment_GeneratedInjector) generatedComponent()).injectWebFragment(UnsafeCasts.<WebFragment>unsafeCast(this));
    }
  }
}
