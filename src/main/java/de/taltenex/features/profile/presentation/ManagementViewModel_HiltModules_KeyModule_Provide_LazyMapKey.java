/*
 * Holds the string key for the ManagementViewModel key-set entry; it must spell the same class
 * name as the matching binds-module key.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.profile.presentation.ManagementViewModel";

  /**
   * The field references the class so the name in the key string keeps pointing at a real type.
   */
  @KeepFieldType
  static ManagementViewModel keepFieldType;
}
