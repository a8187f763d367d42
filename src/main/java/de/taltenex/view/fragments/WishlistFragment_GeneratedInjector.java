/*
 * Hilt entry point installed in the fragment component; calling injectWishlistFragment on that
 * component fills the given fragment's injected fields.
 */
package de.taltenex.view.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WishlistFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WishlistFragment_GeneratedInjector {
  void injectWishlistFragment(WishlistFragment wishlistFragment);
}
