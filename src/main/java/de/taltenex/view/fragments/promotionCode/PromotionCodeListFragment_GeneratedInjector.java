/*
 * Hilt entry point installed in the FragmentComponent; calling injectPromotionCodeListFragment on
 * that component fills the fragment's injected members from the fragment-level graph.
 */
package de.taltenex.view.fragments.promotionCode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PromotionCodeListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PromotionCodeListFragment_GeneratedInjector {
  void injectPromotionCodeListFragment(PromotionCodeListFragment promotionCodeListFragment);
}
