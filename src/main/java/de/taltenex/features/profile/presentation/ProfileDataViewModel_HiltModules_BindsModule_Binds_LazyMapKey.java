/*
 * Holds the class name string keying the ProfileDataViewModel binds entry, so the map can be keyed
 * without loading the class.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ProfileDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.profile.presentation.ProfileDataViewModel";

  /**
   * The typed field keeps the named class tied to the key string.
   */
  @KeepFieldType
  static ProfileDataViewModel keepFieldType;
}
