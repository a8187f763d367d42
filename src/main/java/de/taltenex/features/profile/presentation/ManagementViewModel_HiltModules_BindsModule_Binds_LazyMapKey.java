/*
 * Supplies the class name string used as the key for the ManagementViewModel binding in a lazily
 * keyed Dagger map, so the class is not loaded just to look the key up.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.profile.presentation.ManagementViewModel";

  /**
   * The typed field ties the key string to the real class, so build tools keep the two consistent.
   */
  @KeepFieldType
  static ManagementViewModel keepFieldType;
}
