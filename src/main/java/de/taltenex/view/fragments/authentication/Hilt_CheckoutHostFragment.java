package de.taltenex.view.fragments.authentication;

import de.taltenex.view.fragments.TabFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for CheckoutHostFragment. TabFragment already holds the component manager, so this
 * class only injects CheckoutHostFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_CheckoutHostFragment extends TabFragment {
  private boolean injected = false;

  Hilt_CheckoutHostFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CheckoutHostFragment_GeneratedInjector) generatedComponent()).injectCheckoutHostFragment(UnsafeCasts.<CheckoutHostFragment>unsafeCast(this));
    }
  }
}
