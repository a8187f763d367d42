/*
 * Holds the class name string keying the ProfileDataViewModel key-set entry; it must match the
 * binds-module key.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ProfileDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.profile.presentation.ProfileDataViewModel";

  /**
   * The field references the class so the string keeps naming a real type.
   */
  @KeepFieldType
  static ProfileDataViewModel keepFieldType;
}
