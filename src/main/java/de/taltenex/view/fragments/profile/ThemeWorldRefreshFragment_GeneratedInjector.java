/*
 * Declares the Hilt entry point, installed in the fragment component, whose single method lets
 * that component inject the fields of a ThemeWorldRefreshFragment.
 */
package de.taltenex.view.fragments.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThemeWorldRefreshFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ThemeWorldRefreshFragment_GeneratedInjector {
  void injectThemeWorldRefreshFragment(ThemeWorldRefreshFragment themeWorldRefreshFragment);
}
