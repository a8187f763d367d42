package de.taltenex.view.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for BarcodeScanFragment. TabFragment already holds the component manager, so this
 * class only injects BarcodeScanFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_BarcodeScanFragment extends TabFragment {
  private boolean injected = false;

  Hilt_BarcodeScanFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BarcodeScanFragment_GeneratedInjector) generatedComponent()).injectBarcodeScanFragment(UnsafeCasts.<BarcodeScanFragment>unsafeCast(this));
    }
  }
}
