/*
 * Holds the class-name string behind the lazy map key of the KeyModule entry.
 */
package de.taltenex.features.storefinder.domain.use_case;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class StoreDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.taltenex.features.storefinder.domain.use_case.StoreDetailViewModel";

  /**
   * The declared field type ties the key string to the view model class.
   */
  @KeepFieldType
  static StoreDetailViewModel keepFieldType;
}
