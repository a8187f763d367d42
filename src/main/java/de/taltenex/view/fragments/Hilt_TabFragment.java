package de.taltenex.view.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for TabFragment. BaseFragment already holds the component manager, so this class only
 * injects TabFragment's own fields, in place of the injection of BaseFragment.
 */
public abstract class Hilt_TabFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_TabFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TabFragment_GeneratedInjector) generatedComponent()).injectTabFragment(UnsafeCasts.<TabFragment>unsafeCast(this));
    }
  }
}
