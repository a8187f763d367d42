package de.taltenex.view.fragments.profile;

import de.taltenex.view.fragments.TabFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for TestCenterFragment. TabFragment already holds the component manager, so this
 * class only injects TestCenterFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_TestCenterFragment extends TabFragment {
  private boolean injected = false;

  Hilt_TestCenterFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TestCenterFragment_GeneratedInjector) generatedComponent()).injectTestCenterFragment(UnsafeCasts.<TestCenterFragment>unsafeCast(this));
    }
  }
}
