/*
 * Holds the class name string that keys the OrderHistoryViewModel entry in the lazily keyed binds
 * map, avoiding a class load during lookup.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class OrderHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.profile.presentation.OrderHistoryViewModel";

  /**
   * The typed field keeps the referenced class tied to the name in the string.
   */
  @KeepFieldType
  static OrderHistoryViewModel keepFieldType;
}
