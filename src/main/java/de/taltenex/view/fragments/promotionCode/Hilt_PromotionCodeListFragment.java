package de.taltenex.view.fragments.promotionCode;

import de.taltenex.view.fragments.TabFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for PromotionCodeListFragment. TabFragment already holds the component manager, so
 * this class only injects PromotionCodeListFragment's own fields, in place of the injection of
 * TabFragment.
 */
public abstract class Hilt_PromotionCodeListFragment extends TabFragment {
  private boolean injected = false;

  Hilt_PromotionCodeListFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PromotionCodeListFragment_GeneratedInjector) generatedComponent()).injectPromotionCodeListFragment(UnsafeCasts.<PromotionCodeListFragment>unsafeCast(this));
    }
  }
}
