package de.taltenex.view.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for ProductCategoriesFragment. SearchableFragment already holds the component
 * manager, so this class only injects ProductCategoriesFragment's own fields, in place of the
 * injection of SearchableFragment.
 */
public abstract class Hilt_ProductCategoriesFragment extends SearchableFragment {
  private boolean injected = false;

  Hilt_ProductCategoriesFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProductCategoriesFragment_GeneratedInjector) generatedComponent()).injectProductCategoriesFragment(UnsafeCasts.<ProductCategoriesFragment>unsafeCast(this));
    }
  }
}
