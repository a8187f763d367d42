/*
 * Hilt entry point installed in the fragment component, giving that component a method that fills
 * the injected fields of a DITabFragment.
 */
package de.taltenex.view.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DITabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DITabFragment_GeneratedInjector {
  void injectDITabFragment(DITabFragment diTabFragment);
}
