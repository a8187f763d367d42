/*
 * Gives the class-name string used as the lazy map key for KeyModule.provide; it matches the
 * BindsModule key for the same view model.
 */
package de.taltenex.features.account.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key used to bind ViewModel class to {@link de.taltenex.features.account.presentation.AccountDeletionViewModel_HiltModules.KeyModule#provide}.
 */
@DaggerGenerated
@IdentifierNameString
public final class AccountDeletionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the named class referenced during shrinking.
   */
  @KeepFieldType
  static AccountDeletionViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.account.presentation.AccountDeletionViewModel";
}
