package de.taltenex.view.fragments.authentication;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for LoginFragment. FormFragment already holds the component manager, so this class
 * only injects LoginFragment's own fields, in place of the injection of FormFragment.
 */
public abstract class Hilt_LoginFragment extends FormFragment {
  private boolean injected = false;

  Hilt_LoginFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginFragment_GeneratedInjector) generatedComponent()).injectLoginFragment(UnsafeCasts.<LoginFragment>unsafeCast(this));
    }
  }
}
