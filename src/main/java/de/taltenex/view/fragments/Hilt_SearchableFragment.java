package de.taltenex.view.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for SearchableFragment. TabFragment already holds the component manager, so this
 * class only injects SearchableFragment's own fields, in place of the injection of TabFragment.
 */
public abstract class Hilt_SearchableFragment extends TabFragment {
  private boolean injected = false;

  Hilt_SearchableFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SearchableFragment_GeneratedInjector) generatedComponent()).injectSearchableFragment(UnsafeCasts.<SearchableFragment>unsafeCast(this));
    }
  }
}
