/*
 * Holds the class name behind the BindsModule lazy map key. The typed field lets a code shrinker
 * keep that string matching HelpViewModel.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HelpViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.profile.presentation.HelpViewModel";

  @KeepFieldType
  static HelpViewModel keepFieldType;
}
