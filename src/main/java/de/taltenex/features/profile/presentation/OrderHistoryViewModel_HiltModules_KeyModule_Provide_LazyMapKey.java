/*
 * Holds the class name string keying the OrderHistoryViewModel key-set entry; it must match the
 * binds-module key exactly.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class OrderHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.profile.presentation.OrderHistoryViewModel";

  /**
   * The field references the class so the string keeps naming an existing type.
   */
  @KeepFieldType
  static OrderHistoryViewModel keepFieldType;
}
