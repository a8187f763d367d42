/*
 * Declares the Hilt entry point in the fragment component whose single method lets that component
 * inject the fields of a given StoreFinderFragment.
 */
package de.taltenex.view.fragments.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StoreFinderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StoreFinderFragment_GeneratedInjector {
  void injectStoreFinderFragment(StoreFinderFragment storeFinderFragment);
}
