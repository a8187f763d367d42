/*
 * Supplies ForgotPasswordViewModel's class name as the string key for the provided lazy map entry.
 */
package de.taltenex.view.fragments.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Referencing the type here keeps the class alive through shrinking, so the key always names a
   * real class.
   */
  @KeepFieldType
  static ForgotPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.view.fragments.authentication.ForgotPasswordViewModel";
}
