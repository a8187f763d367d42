/*
 * Hilt entry point installed in the fragment component, adding a method that fills the injected
 * fields of a TabFragment.
 */
package de.taltenex.view.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TabFragment_GeneratedInjector {
  void injectTabFragment(TabFragment tabFragment);
}
