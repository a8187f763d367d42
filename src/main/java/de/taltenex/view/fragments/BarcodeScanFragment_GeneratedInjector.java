/*
 * Hilt entry point in the fragment component; the component implements injectBarcodeScanFragment
 * to fill the injected fields of a BarcodeScanFragment.
 */
package de.taltenex.view.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BarcodeScanFragment.class
)
public interface BarcodeScanFragment_GeneratedInjector {
  void injectBarcodeScanFragment(BarcodeScanFragment barcodeScanFragment);
}
