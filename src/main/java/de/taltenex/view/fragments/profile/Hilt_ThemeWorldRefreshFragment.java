package de.taltenex.view.fragments.profile;

import de.taltenex.view.fragments.ProductListFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ThemeWorldRefreshFragment. ProductListFragment already holds the component
 * manager, so this class only injects ThemeWorldRefreshFragment's own fields, in place of the
 * injection of ProductListFragment.
 */
public abstract class Hilt_ThemeWorldRefreshFragment extends ProductListFragment {
  private boolean injected = false;

  Hilt_ThemeWorldRefreshFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ThemeWorldRefreshFragment_GeneratedInjector) generatedComponent()).injectThemeWorldRefreshFragment(UnsafeCasts.<ThemeWorldRefreshFragment>unsafeCast(this));
    }
  }
}
