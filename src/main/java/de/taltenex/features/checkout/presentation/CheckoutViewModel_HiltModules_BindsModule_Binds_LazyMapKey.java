/*
 * Holds CheckoutViewModel's full class name as the lazy map key for BindsModule's entry, and the
 * typed field ties that string to the real class.
 */
package de.taltenex.features.checkout.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class CheckoutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static CheckoutViewModel keepFieldType;

  public static String lazyClassKeyName = "de.taltenex.features.checkout.presentation.CheckoutViewModel";
}
