package de.taltenex.view.fragments.profile;

import de.taltenex.view.fragments.TabFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ManagementFragment. TabFragment already holds the component manager, so this
 * class only injects ManagementFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_ManagementFragment extends TabFragment {
  private boolean injected = false;

  Hilt_ManagementFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ManagementFragment_GeneratedInjector) generatedComponent()).injectManagementFragment(UnsafeCasts.<ManagementFragment>unsafeCast(this));
    }
  }
}
