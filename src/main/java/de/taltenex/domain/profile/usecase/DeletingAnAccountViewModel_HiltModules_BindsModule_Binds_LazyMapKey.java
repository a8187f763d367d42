/*
 * Supplies DeletingAnAccountViewModel's class name as a string key for Dagger's lazily keyed binds
 * map.
 */
package de.taltenex.domain.profile.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class DeletingAnAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static DeletingAnAccountViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name; IdentifierNameString lets a shrinker rewrite it
   * on renaming.
   */
  public static String lazyClassKeyName = "de.taltenex.domain.profile.usecase.DeletingAnAccountViewModel";
}
