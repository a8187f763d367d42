/*
 * Supplies DeletingAnAccountViewModel's class name as the string key for the provided lazy map
 * entry.
 */
package de.taltenex.domain.profile.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class DeletingAnAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Referencing the type here keeps the class alive through shrinking, so the key always names a
   * real class.
   */
  @KeepFieldType
  static DeletingAnAccountViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.domain.profile.usecase.DeletingAnAccountViewModel";
}
