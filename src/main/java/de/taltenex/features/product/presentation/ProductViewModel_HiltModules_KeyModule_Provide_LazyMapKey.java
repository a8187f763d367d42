/*
 * Holds the class name behind the KeyModule lazy map key. The typed field lets a code shrinker
 * keep that name string matching ProductViewModel.
 */
package de.taltenex.features.product.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.product.presentation.ProductViewModel";

  @KeepFieldType
  static ProductViewModel keepFieldType;
}
