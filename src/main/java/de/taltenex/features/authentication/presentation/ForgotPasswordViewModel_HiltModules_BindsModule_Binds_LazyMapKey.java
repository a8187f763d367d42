/*
 * Gives the class-name string used as the lazy map key for BindsModule.binds, so
 * ForgotPasswordViewModel need not be loaded while the map is built.
 */
package de.taltenex.features.authentication.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key used to bind ViewModel class to {@link de.taltenex.features.authentication.presentation.ForgotPasswordViewModel_HiltModules.BindsModule#binds}.
 */
@DaggerGenerated
@IdentifierNameString
public final class ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the named class referenced so that shrinking retains it.
   */
  @KeepFieldType
  static ForgotPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.authentication.presentation.ForgotPasswordViewModel";
}
