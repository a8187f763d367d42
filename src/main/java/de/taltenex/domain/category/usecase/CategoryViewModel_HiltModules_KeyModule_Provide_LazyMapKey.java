/*
 * Gives the map key for KeyModule.provide as a class-name string, the same name the BindsModule
 * key uses, so both maps refer to one class.
 */
package de.taltenex.domain.category.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key used to bind ViewModel class to {@link de.taltenex.domain.category.usecase.CategoryViewModel_HiltModules.KeyModule#provide}.
 */
@DaggerGenerated
@IdentifierNameString
public final class CategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the named class reachable when shrinking.
   */
  @KeepFieldType
  static CategoryViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.domain.category.usecase.CategoryViewModel";
}
