/*
 * Hilt entry point in the fragment component; the component implements injectFilterDialogFragment
 * to fill the injected fields of a FilterDialogFragment.
 */
package de.taltenex.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FilterDialogFragment.class
)
public interface FilterDialogFragment_GeneratedInjector {
  void injectFilterDialogFragment(FilterDialogFragment filterDialogFragment);
}
