/*
 * Holds the class name string keying the ProfileViewModel binds entry, so the map is keyed without
 * a class load.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.profile.presentation.ProfileViewModel";

  /**
   * The typed field keeps the key string tied to the actual class.
   */
  @KeepFieldType
  static ProfileViewModel keepFieldType;
}
