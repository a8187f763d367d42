package de.taltenex.view.fragments.profile;

import de.taltenex.view.fragments.TabFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ContactFormFragment. TabFragment already holds the component manager, so this
 * class only injects ContactFormFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_ContactFormFragment extends TabFragment {
  private boolean injected = false;

  Hilt_ContactFormFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ContactFormFragment_GeneratedInjector) generatedComponent()).injectContactFormFragment(UnsafeCasts.<ContactFormFragment>unsafeCast(this));
    }
  }
}
