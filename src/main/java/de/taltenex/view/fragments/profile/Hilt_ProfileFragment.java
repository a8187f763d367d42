package de.taltenex.view.fragments.profile;

import de.taltenex.view.fragments.TabFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ProfileFragment. TabFragment already holds the component manager, so this class
 * only injects ProfileFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_ProfileFragment extends TabFragment {
  private boolean injected = false;

  Hilt_ProfileFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProfileFragment_GeneratedInjector) generatedComponent()).injectProfileFragment(UnsafeCasts.<ProfileFragment>unsafeCast(this));
    }
  }
}
