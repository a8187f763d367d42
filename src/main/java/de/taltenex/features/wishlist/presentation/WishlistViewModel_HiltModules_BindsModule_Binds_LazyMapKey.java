/*
 * Holds the WishlistViewModel class name as text for the BindsModule class key. The typed field
 * ties that text to the actual class.
 */
package de.taltenex.features.wishlist.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class WishlistViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.wishlist.presentation.WishlistViewModel";

  @KeepFieldType
  static WishlistViewModel keepFieldType;
}
