/*
 * Holds the class name string keying the ProfileViewModel key-set entry; it must equal the
 * binds-module key.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.profile.presentation.ProfileViewModel";

  /**
   * The field references the class so the string keeps naming an existing type.
   */
  @KeepFieldType
  static ProfileViewModel keepFieldType;
}
