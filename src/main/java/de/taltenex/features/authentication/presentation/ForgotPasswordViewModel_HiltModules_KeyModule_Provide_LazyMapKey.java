/*
 * Gives the class-name string used as the lazy map key for KeyModule.provide; it names the same
 * class as the BindsModule key.
 */
package de.taltenex.features.authentication.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key used to bind ViewModel class to {@link de.taltenex.features.authentication.presentation.ForgotPasswordViewModel_HiltModules.KeyModule#provide}.
 */
@DaggerGenerated
@IdentifierNameString
public final class ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the named class reachable when shrinking.
   */
  @KeepFieldType
  static ForgotPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.authentication.presentation.ForgotPasswordViewModel";
}
