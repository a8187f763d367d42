package de.taltenex.view.fragments.profile;

import de.taltenex.view.fragments.TabFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ContactFormGuestFragment. TabFragment already holds the component manager, so
 * this class only injects ContactFormGuestFragment's own fields, in place of the injection of
 * TabFragment.
 */
public abstract class Hilt_ContactFormGuestFragment extends TabFragment {
  private boolean injected = false;

  Hilt_ContactFormGuestFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ContactFormGuestFragment_GeneratedInjector) generatedComponent()).injectContactFormGuestFragment(UnsafeCasts.<ContactFormGuestFragment>unsafeCast(this));
    }
  }
}
