/*
 * Holds CartViewModel's full class name as the lazy map key for KeyModule's entry, and the typed
 * field ties that string to the real class.
 */
package de.taltenex.features.cart.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class CartViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static CartViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.cart.presentation.CartViewModel";
}
