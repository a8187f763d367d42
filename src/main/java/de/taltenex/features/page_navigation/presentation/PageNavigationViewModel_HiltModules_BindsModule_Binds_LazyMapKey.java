/*
 * Holds the class name used as the lazy map key for the BindsModule binding. The typed field lets
 * a code shrinker keep that name string matching PageNavigationViewModel.
 */
package de.taltenex.features.page_navigation.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PageNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.page_navigation.presentation.PageNavigationViewModel";

  @KeepFieldType
  static PageNavigationViewModel keepFieldType;
}
