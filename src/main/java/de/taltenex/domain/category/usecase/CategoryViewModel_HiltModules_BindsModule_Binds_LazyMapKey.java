/*
 * Gives the map key for BindsModule.binds as a class-name string, so the map can be built without
 * loading CategoryViewModel.
 */
package de.taltenex.domain.category.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key used to bind ViewModel class to {@link de.taltenex.domain.category.usecase.CategoryViewModel_HiltModules.BindsModule#binds}.
 */
@DaggerGenerated
@IdentifierNameString
public final class CategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps CategoryViewModel referenced so that shrinking retains the class the string names.
   */
  @KeepFieldType
  static CategoryViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.domain.category.usecase.CategoryViewModel";
}
