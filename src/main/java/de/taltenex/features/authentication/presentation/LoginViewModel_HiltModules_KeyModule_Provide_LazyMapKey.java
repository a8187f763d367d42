/*
 * Gives the class-name string used as the lazy map key for KeyModule.provide; it matches the
 * BindsModule key for LoginViewModel.
 */
package de.taltenex.features.authentication.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key used to bind ViewModel class to {@link de.taltenex.features.authentication.presentation.LoginViewModel_HiltModules.KeyModule#provide}.
 */
@DaggerGenerated
@IdentifierNameString
public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the named class referenced during shrinking.
   */
  @KeepFieldType
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.authentication.presentation.LoginViewModel";
}
