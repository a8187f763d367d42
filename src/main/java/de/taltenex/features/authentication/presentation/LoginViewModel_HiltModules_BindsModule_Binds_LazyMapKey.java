/*
 * Gives the class-name string used as the lazy map key for BindsModule.binds, so LoginViewModel is
 * not loaded while the map is built.
 */
package de.taltenex.features.authentication.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key used to bind ViewModel class to {@link de.taltenex.features.authentication.presentation.LoginViewModel_HiltModules.BindsModule#binds}.
 */
@DaggerGenerated
@IdentifierNameString
public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Holds a typed reference so shrinking keeps the class the string names.
   */
  @KeepFieldType
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.authentication.presentation.LoginViewModel";
}
