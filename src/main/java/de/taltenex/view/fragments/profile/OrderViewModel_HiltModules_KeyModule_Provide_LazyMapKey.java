/*
 * Supplies OrderViewModel's class name as the string key for the provided lazy map entry.
 */
package de.taltenex.view.fragments.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class OrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The typed field keeps OrderViewModel through shrinking, so the key names a real class.
   */
  @KeepFieldType
  static OrderViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.view.fragments.profile.OrderViewModel";
}
