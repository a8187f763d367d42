/*
 * Gives the class-name string used as the lazy map key for BindsModule.binds, so
 * AccountDeletionViewModel is not loaded just to build the map.
 */
package de.taltenex.features.account.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key used to bind ViewModel class to {@link de.taltenex.features.account.presentation.AccountDeletionViewModel_HiltModules.BindsModule#binds}.
 */
@DaggerGenerated
@IdentifierNameString
public final class AccountDeletionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Holds a typed reference so shrinking keeps the class named by the string.
   */
  @KeepFieldType
  static AccountDeletionViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.account.presentation.AccountDeletionViewModel";
}
