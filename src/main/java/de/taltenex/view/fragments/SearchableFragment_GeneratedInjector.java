/*
 * Hilt entry point installed in the fragment component; its method lets that component inject the
 * annotated fields of a SearchableFragment.
 */
package de.taltenex.view.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchableFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchableFragment_GeneratedInjector {
  void injectSearchableFragment(SearchableFragment searchableFragment);
}
