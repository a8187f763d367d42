/*
 * Supplies OrderViewModel's class name as a string key for Dagger's lazily keyed binds map.
 */
package de.taltenex.view.fragments.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class OrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static OrderViewModel keepFieldType;

  /**
   * Must match the fully qualified class name; shrinkers rewrite it on renaming.
   */
  public static String lazyClassKeyName = "de.taltenex.view.fragments.profile.OrderViewModel";
}
