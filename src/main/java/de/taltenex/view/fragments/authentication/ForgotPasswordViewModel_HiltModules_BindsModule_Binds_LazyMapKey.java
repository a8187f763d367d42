/*
 * Supplies ForgotPasswordViewModel's class name as a string key for Dagger's lazily keyed binds
 * map.
 */
package de.taltenex.view.fragments.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ForgotPasswordViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name; IdentifierNameString lets a shrinker rewrite it
   * on renaming.
   */
  public static String lazyClassKeyName = "de.taltenex.view.fragments.authentication.ForgotPasswordViewModel";
}
